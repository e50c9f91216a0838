/*
 * Finds the file of a platform-specific native library relative to the place the concrete provider
 * class was loaded from, so that JSR-330 providers can build OS services on top of it.
 * getLibraryPath reads the code source location with a privileged action and converts it to a
 * filesystem path. If that path is a JAR it moves to the JAR's folder, or on macOS to a sibling
 * Frameworks folder. It then appends the library file name, plus arch and name folders except on
 * macOS, and checks that the file exists. Each failure uses the subclass's exceptionProvider, so
 * every service reports its own exception type. The two fields are injected after construction, so
 * getLibraryPath is usable only from get(), not from a constructor.
 */
package com._1c.installer.os.impl;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.installer.info.IInstallerInfoService;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Locates a native library next to this class location; concrete implementations create the exception
 * to throw on failure by {@link #exceptionProvider}.
 */
public abstract class NativeLibraryProvider<T> implements Provider<T> {

    @Inject
    private IEnvironment environment;

    @Inject
    private IInstallerInfoService installerInfo;

    /** Locates the library file for {@code name} */
    @Nonnull
    protected Path getLibraryPath(String name) {
        // Computed before the OS branch but used only in the Windows and Linux layout as a folder
        // name.
        String arch = installerInfo.getArch().toString();
        // getClass() is the concrete subclass, so the location found is that subclass's JAR or
        // classes folder, not necessarily this base class's.
        PrivilegedAction<ProtectionDomain> action = () -> this.getClass().getProtectionDomain();
        ProtectionDomain pd = AccessController.doPrivileged(action);
        URL thisClassLocationUrl = pd.getCodeSource().getLocation();

        // For name "jospath" this gives "jospath.dll" on Windows, "libjospath.so" on Linux and
        // "libjospath.dylib" on macOS.
        String fileName = getFileName(name);

        if (thisClassLocationUrl == null) {
            throw exceptionProvider(IMessagesList.Messages.cannotLocateDll(fileName), null);
        }

        URI thisClassLocationUri;
        try {
            thisClassLocationUri = thisClassLocationUrl.toURI();
        } catch (URISyntaxException e) {
            throw exceptionProvider(IMessagesList.Messages.cannotLocateDll(fileName), e);
        }

        Path thisClassLocationPath = Paths.get(thisClassLocationUri);
        OsType os = environment.getOsType();
        // The check ignores case, so ".JAR" also counts; a classes directory is used as it is.
        if (thisClassLocationPath.getFileName().toString().toLowerCase().endsWith(".jar")) {
            // in JAR we look for jospath,... in the same folder as JAR
            thisClassLocationPath = thisClassLocationPath.getParent();
            if (os == OsType.MAC_OS) {
                // For example, a JAR in /X/Contents/Java/lib leads to /X/Contents/Frameworks.
                thisClassLocationPath = thisClassLocationPath.getParent().getParent().resolve("Frameworks");
            }
        }

        Path libFile;
        if (os == OsType.MAC_OS) {
            libFile = thisClassLocationPath.resolve(fileName);
        } else {
            // Yields base/<arch>/jospath/jospath.dll on Windows.
            libFile = thisClassLocationPath.resolve(arch).resolve(name).resolve(fileName);
        }

        // isRegularFile is false both for a missing path and for a directory, and both cases throw
        // with no cause.
        if (!Files.isRegularFile(libFile)) {
            throw exceptionProvider(IMessagesList.Messages.cannotLocateDll(fileName), null);
        }

        return libFile;
    }

    /**
     * Must return the exception, not throw it; getLibraryPath does the throwing.
     */
    @Nonnull
    protected abstract RuntimeException exceptionProvider(String message, @Nullable Throwable cause);

    private String getFileName(String name) {
        OsType os = environment.getOsType();

        switch (os) {
        case WINDOWS:
            return name + ".dll";
        case LINUX:
            return "lib" + name + ".so";
        case MAC_OS:
            return "lib" + name + ".dylib";
        default:
            // Other OS values fail with IllegalStateException directly, bypassing
            // exceptionProvider.
            throw new IllegalStateException("Unsupported os " + os);
        }
    }

}
