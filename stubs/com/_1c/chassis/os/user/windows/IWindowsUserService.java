// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.user.windows;

/** Windows users. */
public interface IWindowsUserService {
}
