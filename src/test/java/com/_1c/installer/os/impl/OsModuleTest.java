/*
 * Tests OsModule through a real Guice injector built per case by injector(os), which binds the
 * chosen OsType and this JVM's os.arch. Successful lookups are checked by type or value; failed
 * ones go through failure, which unwraps the ProvisionException to the module's own exception.
 * Native-library cases place a file with withLibrary in the folder OsModule's classes are loaded
 * from and delete it afterwards, so a following assertion of the not-found failure runs with the
 * file gone. Some cases read /proc/self or an existing ARCH/installer/libinstaller.so, so they
 * need a Linux host with that library in place.
 */
package com._1c.installer.os.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.os.desktop.IMacosApplicationService;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.desktop.OsDesktopInitializationException;
import com._1c.chassis.os.hw.HardwareProfileInitializationException;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.path.PathManagementInitializationException;
import com._1c.chassis.os.user.linux.ILinuxUserService;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.chassis.os.user.windows.WindowsUserManagementInitializationException;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.os.impl.security.OsSecurityServiceInitializationException;
import com._1c.installer.os.security.IOsSecurityService;
import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.ProvisionException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Each job of {@link OsModule}, installed as the installer does, beside a module binding the OS and this JVM's
 * architecture.
 */
class OsModuleTest {

    private static final String ARCH = System.getProperty("os.arch");

    /**
     * A new injector on each call, so instances Guice keeps per injector never carry from one
     * lookup into the next.
     */
    private static Injector injector(OsType os) {
        return Guice.createInjector(new OsModule(), binder -> {
            binder.bind(IEnvironment.class).toInstance(() -> os);
            binder.bind(IInstallerInfoService.class).toInstance(() -> ARCH);
        });
    }

    /**
     * Returns the cause rather than the ProvisionException, so tests can assert the module's
     * exception type and message.
     */
    private static Throwable failure(OsType os, Class<?> service) {
        return assertThrows(ProvisionException.class, () -> injector(os).getInstance(service)).getCause();
    }

    /**
     * The code source location of OsModule; when classes are loaded from a directory, files
     * resolved against it sit beside the compiled classes.
     */
    private static Path classes() throws Exception {
        return Paths.get(OsModule.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Writes {@code file} in the folder the module's classes are loaded from, runs {@code job}, removes it. */
    private static void withLibrary(Path file, byte[] content, Runnable job) throws Exception {
        // file is relative, e.g. amd64/jospath/jospath.dll, so it lands under the classes folder.
        Path library = classes().resolve(file);
        // The arch and library subfolders may not exist yet; folders that already exist are left
        // as they are.
        Files.createDirectories(library.getParent());
        Files.write(library, content);
        try {
            job.run();
        } finally {
            // Deleting in finally keeps the file from reaching later lookups that expect it
            // absent, even when job fails an assertion.
            Files.delete(library);
        }
    }

    @Test
    void pathManagementOnWindowsNeedsJospath() throws Exception {
        // An empty file suffices, so success here depends only on jospath.dll being found in
        // ARCH/jospath, not on its contents.
        withLibrary(Paths.get(ARCH, "jospath", "jospath.dll"), new byte[0],
                () -> assertNotNull(injector(OsType.WINDOWS).getInstance(IPathManagement.class)));
        // Runs after withLibrary has deleted the file, so the same lookup must now fail with the
        // not-found message.
        Throwable cause = failure(OsType.WINDOWS, IPathManagement.class);
        assertInstanceOf(PathManagementInitializationException.class, cause);
        assertEquals("Cannot locate native library jospath.dll", cause.getMessage());
    }

    @Test
    void adminCheckAnswersWhetherRunAsRoot() throws Exception {
        // The owner uid of /proc/self is this process's uid; 0 means root, the expected admin
        // answer on Linux.
        boolean root = (Integer) Files.getAttribute(Paths.get("/proc/self"), "unix:uid") == 0;
        assertEquals(root, injector(OsType.LINUX).getInstance(IOsSecurityService.class).isStartedByAdmin());
    }

    @Test
    void windowsUsersOnlyOnWindowsWithJosusr() {
        // On LINUX the Windows user service is refused with IllegalStateException; on WINDOWS,
        // with no library written, it fails during initialization instead.
        assertInstanceOf(IllegalStateException.class, failure(OsType.LINUX, IWindowsUserService.class));
        assertInstanceOf(WindowsUserManagementInitializationException.class,
                failure(OsType.WINDOWS, IWindowsUserService.class));
    }

    @Test
    void linuxUsersAndMacosApplicationServiceAreExposed() {
        Injector injector = injector(OsType.MAC_OS);
        assertNotNull(injector.getInstance(ILinuxUserService.class));
        assertNotNull(injector.getInstance(IMacosApplicationService.class));
    }

    @Test
    void hardwareProfileIsFixedOnMacosAndNeedsJoshwOnWindows() {
        IHardwareProfile profile = injector(OsType.MAC_OS).getInstance(IHardwareProfile.class);
        // Frequency and ByteSize normalize their text, e.g. "10.0 ghz" becomes "10 GHZ", so the
        // string comparison checks the value and unit.
        assertEquals("10 GHZ", profile.getMaxProcessorClockFrequency().toString());
        assertEquals("10 GB", profile.getPhysicalMemorySize().toString());
        assertInstanceOf(HardwareProfileInitializationException.class,
                failure(OsType.WINDOWS, IHardwareProfile.class));
    }

    @Test
    void desktopServiceIsNoopOnlyOutsideWindowsAndLinux() {
        IOsDesktopService mac = injector(OsType.MAC_OS).getInstance(IOsDesktopService.class);
        assertEquals("NoopOsDesktopService", mac.getClass().getSimpleName());
        assertEquals("NoopOsUriSchemeService", mac.getOsUriSchemeService().getClass().getSimpleName());
        IOsDesktopService linux = injector(OsType.LINUX).getInstance(IOsDesktopService.class);
        assertNotEquals("NoopOsDesktopService", linux.getClass().getSimpleName());
        // No desktop library is written for Windows here, so provisioning fails.
        assertInstanceOf(OsDesktopInitializationException.class, failure(OsType.WINDOWS, IOsDesktopService.class));
    }

    @Test
    void macosLibraryIsADylibInTheFlatFolder() throws Exception {
        Throwable cause = failure(OsType.MAC_OS, IOsSecurityService.class);
        assertInstanceOf(OsSecurityServiceInitializationException.class, cause);
        assertEquals("Cannot locate native library libinstaller.dylib", cause.getMessage());
        // The Linux build of the library, under the macOS name, loads as well.
        byte[] linuxBuild = Files.readAllBytes(classes().resolve(Paths.get(ARCH, "installer", "libinstaller.so")));
        // The file goes directly in the classes folder, not under ARCH; the lookup failing without
        // it and succeeding with it shows this flat location is the one searched on MAC_OS.
        withLibrary(Paths.get("libinstaller.dylib"), linuxBuild,
                () -> injector(OsType.MAC_OS).getInstance(IOsSecurityService.class).isStartedByAdmin());
    }

    @Test
    void moduleRequiresEnvironment() {
        // With no IEnvironment bound, Guice rejects the modules when the injector is created,
        // before any lookup.
        assertThrows(CreationException.class, () -> Guice.createInjector(new OsModule(),
                binder -> binder.bind(IInstallerInfoService.class).toInstance(() -> ARCH)));
    }
}
