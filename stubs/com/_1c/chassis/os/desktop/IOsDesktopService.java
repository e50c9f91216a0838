// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

import java.nio.file.Path;
import java.util.function.Consumer;

/** The desktop shell: shortcuts and URI schemes. */
public interface IOsDesktopService {

    void createFileShortcut(KnownFolder knownFolder, String name, String targetPath, String arguments,
            Path iconPath, String description, Path workingDirectory, boolean hidden, boolean runAsAdmin,
            Consumer<String> errorHandler);

    void createFileShortcut(KnownFolder knownFolder, String name,
            FileShortcutCreationParameters fileShortcutCreationParameters, Consumer<String> errorHandler);

    void deleteFileShortcut(KnownFolder knownFolder, String name, Consumer<String> errorHandler);

    IOsUriSchemeService getOsUriSchemeService();

    /** Loads nothing from {@code library}: the same stand-in as on Linux. */
    static IOsDesktopService createWindowsOsDesktopService(Path library) {
        return createLinuxOsDesktopService();
    }

    /** A stand-in for the desktop shell that makes no shortcuts on this machine. */
    static IOsDesktopService createLinuxOsDesktopService() {
        IOsUriSchemeService uriSchemeService = new IOsUriSchemeService() {
        };
        return new IOsDesktopService() {
            @Override
            public void createFileShortcut(KnownFolder knownFolder, String name, String targetPath,
                    String arguments, Path iconPath, String description, Path workingDirectory, boolean hidden,
                    boolean runAsAdmin, Consumer<String> errorHandler) {
            }

            @Override
            public void createFileShortcut(KnownFolder knownFolder, String name,
                    FileShortcutCreationParameters fileShortcutCreationParameters, Consumer<String> errorHandler) {
            }

            @Override
            public void deleteFileShortcut(KnownFolder knownFolder, String name, Consumer<String> errorHandler) {
            }

            @Override
            public IOsUriSchemeService getOsUriSchemeService() {
                return uriSchemeService;
            }
        };
    }
}
