/*
 * Builds the desktop-shell service for the current OS. Windows gets a native-backed service loaded
 * from the josdsk library, Linux gets its own implementation with no library path, and every other
 * OS gets a no-op service.
 */
package com._1c.installer.os.impl.desktop;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.desktop.OsDesktopInitializationException;
import com._1c.installer.os.impl.NativeLibraryProvider;
import com.google.common.base.Preconditions;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Провайдер сервиса доступа к настольной оболочке операционной системы
 */
public class DesktopServiceProvider extends NativeLibraryProvider<IOsDesktopService> {

    /**
     * Passed to getLibraryPath, which resolves it to a file such as josdsk.dll.
     */
    private static final String LIB_NAME = "josdsk";

    /**
     * Constructor-injected copy used by get(); the base class holds its own field-injected
     * environment.
     */
    private final IEnvironment environment;

    @Inject
    DesktopServiceProvider(IEnvironment environment) {
        Preconditions.checkArgument(environment != null, "environment must not be null");
        this.environment = environment;
    }

    @Override
    public IOsDesktopService get() {
        OsType os = environment.getOsType();
        // A missing josdsk library throws OsDesktopInitializationException from getLibraryPath.
        if (OsType.WINDOWS == os) {
            Path josdsk = getLibraryPath(LIB_NAME);
            return IOsDesktopService.createWindowsOsDesktopService(josdsk);
        }
        if (OsType.LINUX == os) {
            return IOsDesktopService.createLinuxOsDesktopService();
        }
        // Covers macOS and any other OS, so shortcut calls there silently do nothing.
        return new NoopOsDesktopService();
    }

    @Override
    @Nonnull
    protected OsDesktopInitializationException exceptionProvider(String message, @Nullable Throwable cause) {
        return new OsDesktopInitializationException(message, cause);
    }
}
