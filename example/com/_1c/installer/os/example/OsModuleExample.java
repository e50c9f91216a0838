/*
 * Builds a Guice injector from OsModule plus a lambda module that binds the OS type and the
 * architecture, then asks the injector for each OS service in turn and prints one line per
 * service. Both values are computed once in main and captured by the lambdas, so every service
 * sees the same pair. Each lookup goes through print, which turns a provisioning failure into a
 * printed line, so one service that cannot be built does not stop the rest.
 */
package com._1c.installer.os.example;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.os.desktop.IMacosApplicationService;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.user.linux.ILinuxUserService;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.installer.info.IInstallerInfoService;
import com._1c.installer.os.impl.OsModule;
import com._1c.installer.os.security.IOsSecurityService;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.ProvisionException;

import java.util.function.Function;

/**
 * Does the installer's part: installs {@link OsModule} beside a module binding the OS and the architecture, then
 * prints a line for each of its seven services. The OS is the first argument (WINDOWS, LINUX or MAC_OS), else
 * this machine's.
 */
public class OsModuleExample {

    public static void main(String[] args) {
        String osName = System.getProperty("os.name").toLowerCase();
        // An argument must match a constant name exactly, e.g. MAC_OS, or valueOf throws
        // IllegalArgumentException. Without an argument, os.name is matched by prefix: "Windows
        // 10" gives WINDOWS, "Mac OS X" gives MAC_OS, and any other name falls to LINUX.
        OsType os = args.length > 0 ? OsType.valueOf(args[0])
                : osName.startsWith("windows") ? OsType.WINDOWS
                : osName.startsWith("mac") ? OsType.MAC_OS : OsType.LINUX;
        String arch = System.getProperty("os.arch");
        Injector injector = Guice.createInjector(new OsModule(), binder -> {
            // IEnvironment and IInstallerInfoService each declare one abstract method, so a lambda
            // returning the captured value implements each of them fully.
            binder.bind(IEnvironment.class).toInstance(() -> os);
            binder.bind(IInstallerInfoService.class).toInstance(() -> arch);
        });

        System.out.println("OS " + os + ", architecture " + arch);
        print(injector, IOsSecurityService.class, s -> "started by admin: " + s.isStartedByAdmin());
        print(injector, IHardwareProfile.class, h -> "max processor clock " + h.getMaxProcessorClockFrequency()
                + ", physical memory " + h.getPhysicalMemorySize());
        // Only class names are printed, which shows which implementation the module picked for
        // this OS.
        print(injector, IOsDesktopService.class,
                d -> d.getClass().getName() + ", URI schemes " + d.getOsUriSchemeService().getClass().getName());
        print(injector, IPathManagement.class, p -> p.getClass().getName());
        print(injector, IWindowsUserService.class, u -> u.getClass().getName());
        print(injector, ILinuxUserService.class, u -> u.getClass().getName());
        print(injector, IMacosApplicationService.class, m -> m.getClass().getName());
    }

    /**
     * Guice reports an exception thrown while building a service as a ProvisionException; only
     * that type is caught, so an exception from describe itself still ends main.
     */
    private static <T> void print(Injector injector, Class<T> type, Function<T, String> describe) {
        String line;
        try {
            line = describe.apply(injector.getInstance(type));
        } catch (ProvisionException e) {
            // The cause is the module's own exception, e.g. "Cannot locate native library
            // jospath.dll".
            line = "not available: " + e.getCause().getMessage();
        }
        System.out.println(type.getSimpleName() + ": " + line);
    }
}
