/*
 * Binds the OS service interfaces inside a Guice private module and exposes only those interfaces
 * to the enclosing injector. Most are backed by providers that choose an implementation per OS at
 * injection time. The Linux user and macOS application services are bound straight to fixed
 * classes with no OS check here.
 */
package com._1c.installer.os.impl;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.os.desktop.IMacosApplicationService;
import com._1c.chassis.os.desktop.IOsDesktopService;
import com._1c.chassis.os.desktop.MacosApplicationService;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.chassis.os.path.IPathManagement;
import com._1c.chassis.os.user.linux.ILinuxUserService;
import com._1c.chassis.os.user.linux.LinuxUserService;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.installer.os.impl.desktop.DesktopServiceProvider;
import com._1c.installer.os.impl.hardware.HardwareProfileProvider;
import com._1c.installer.os.impl.path.PathManagementProvider;
import com._1c.installer.os.impl.security.OsSecurityServiceProvider;
import com._1c.installer.os.impl.user.windows.WindowsUserServiceProvider;
import com._1c.installer.os.security.IOsSecurityService;
import com.google.inject.PrivateModule;

public class OsModule extends PrivateModule {
    @Override
    protected void configure() {
        // Makes injector creation fail early unless some other module binds IEnvironment, which
        // every provider here reads.
        requireBinding(IEnvironment.class);

        // These bindings are unscoped, so each injection calls the provider's get() again.
        bind(IPathManagement.class).toProvider(PathManagementProvider.class);
        bind(IOsSecurityService.class).toProvider(OsSecurityServiceProvider.class);
        bind(IWindowsUserService.class).toProvider(WindowsUserServiceProvider.class);
        bind(ILinuxUserService.class).to(LinuxUserService.class);
        bind(IHardwareProfile.class).toProvider(HardwareProfileProvider.class);
        bind(IOsDesktopService.class).toProvider(DesktopServiceProvider.class);
        bind(IMacosApplicationService.class).to(MacosApplicationService.class);

        // Without expose, bindings made in a PrivateModule stay invisible outside it.
        expose(IPathManagement.class);
        expose(IOsSecurityService.class);
        expose(IWindowsUserService.class);
        expose(ILinuxUserService.class);
        expose(IHardwareProfile.class);
        expose(IOsDesktopService.class);
        expose(IMacosApplicationService.class);
    }
}
