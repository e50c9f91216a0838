// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

/** Registers URI schemes; nothing in this project calls into it. */
public interface IOsUriSchemeService {
}
