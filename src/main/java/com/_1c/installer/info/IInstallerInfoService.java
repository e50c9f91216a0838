package com._1c.installer.info;

import javax.annotation.Nonnull;

/**
 * What the installer knows of itself; the program that installs {@code OsModule} binds it.
 */
public interface IInstallerInfoService {

    /**
     * The architecture, whose {@code toString()} names its folder beside the classes, e.g. {@code amd64}.
     */
    @Nonnull
    String getArch();
}
