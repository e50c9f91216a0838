// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

/** The macOS application service. */
public class MacosApplicationService implements IMacosApplicationService {
}
