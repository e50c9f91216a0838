/*
 * Loads the "installer" native library on every OS and returns the service whose native privilege
 * check it backs. Each get() call repeats the lookup and the load.
 */
package com._1c.installer.os.impl.security;

import com._1c.installer.os.impl.NativeLibraryProvider;
import com._1c.installer.os.security.IOsSecurityService;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/** Провайдер доступа к сервису для выполнения операций безопасности уровня операционной системы. */
@ThreadSafe
public class OsSecurityServiceProvider extends NativeLibraryProvider<IOsSecurityService> {

    public static final String LIB_NAME = "installer";

    @Override
    public IOsSecurityService get() {
        // normalize().toAbsolutePath() is needed because System.load accepts only an absolute
        // path; the file is, for example, libinstaller.so on Linux.
        Path libFile = getLibraryPath(LIB_NAME).normalize().toAbsolutePath();

        // loads the native library that backs OsSecurityService
        System.load(libFile.toString());

        // Its isAdmin0 native method resolves against the library loaded just above.
        return new OsSecurityService();
    }

    @Override
    @Nonnull
    protected RuntimeException exceptionProvider(String message, @Nullable Throwable cause) {
        return new OsSecurityServiceInitializationException(message, cause);
    }

}
