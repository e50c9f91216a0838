// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.user.linux;

/** Linux users. */
public class LinuxUserService implements ILinuxUserService {
}
