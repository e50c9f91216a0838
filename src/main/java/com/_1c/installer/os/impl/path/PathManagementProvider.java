/*
 * Picks the PATH environment-variable manager for the current OS. Only Windows loads a native
 * helper, jospath, through getLibraryPath. Linux and macOS use their own factory methods. Any
 * other OS throws IllegalStateException. Failures to find the library surface as
 * PathManagementInitializationException.
 */
package com._1c.installer.os.impl.path;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.path.PathManagementInitializationException;
import com._1c.installer.os.impl.NativeLibraryProvider;
import com.google.common.base.Preconditions;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;
import javax.inject.Inject;

/**
 * Провайдер сервиса доступа к переменной окружения PATH.
 */
@ThreadSafe
public class PathManagementProvider extends NativeLibraryProvider<IPathManagement> {

    /**
     * Resolves to jospath.dll in the arch/jospath folder on Windows.
     */
    private static final String LIB_NAME = "jospath";

    private IEnvironment environment;

    @Inject
    PathManagementProvider(IEnvironment environment) {
        Preconditions.checkArgument(environment != null, "environment must not be null");
        this.environment = environment;
    }

    @Override
    public IPathManagement get() {
        OsType os = environment.getOsType();
        // Only this branch can throw PathManagementInitializationException, via getLibraryPath.
        if (OsType.WINDOWS == os) {
            Path jospath = getLibraryPath(LIB_NAME);
            return IPathManagement.createWindowsPathManager(jospath);
        }
        if (OsType.LINUX == os) {
            return IPathManagement.createLinuxPathManager();
        }
        if (OsType.MAC_OS == os) {
            return IPathManagement.createMacOsPathManager();
        }

        // Reached only for OS values other than the three handled above.
        throw new IllegalStateException("Unsupported OS " + os);
    }

    @Override
    @Nonnull
    protected PathManagementInitializationException exceptionProvider(String message, @Nullable Throwable cause) {
        return new PathManagementInitializationException(message, cause);
    }
}
