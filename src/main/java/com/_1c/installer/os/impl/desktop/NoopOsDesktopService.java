/*
 * Implements the desktop service with empty operations for systems that have no native desktop
 * support. Shortcut creation and deletion return at once without calling the error handler. The
 * URI scheme service it hands out is a no-op as well.
 */
package com._1c.installer.os.impl.desktop;

import com._1c.chassis.os.desktop.FileShortcutCreationParameters;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.desktop.IOsUriSchemeService;
import com._1c.chassis.os.desktop.KnownFolder;

import java.nio.file.Path;
import java.util.function.Consumer;

import javax.annotation.Nullable;

class NoopOsDesktopService implements IOsDesktopService {

    /**
     * The errorHandler is never invoked, so callers get no failure signal.
     */
    @Override
    public void createFileShortcut(KnownFolder knownFolder, String name, String targetPath, String arguments,
            Path iconPath, String description, Path workingDirectory, boolean hidden, boolean runAsAdmin,
            Consumer<String> errorHandler) {
    }

    @Override
    public void createFileShortcut(KnownFolder knownFolder, String name,
            FileShortcutCreationParameters fileShortcutCreationParameters,
            @Nullable Consumer<String> errorHandler) {
    }

    @Override
    public void deleteFileShortcut(KnownFolder knownFolder, String name, @Nullable Consumer<String> errorHandler) {
    }

    /**
     * Returns a new instance on every call rather than a shared one.
     */
    @Override
    public IOsUriSchemeService getOsUriSchemeService() {
        return new NoopOsUriSchemeService();
    }
}
