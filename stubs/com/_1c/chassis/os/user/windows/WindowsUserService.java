// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.user.windows;

import java.nio.file.Path;

/** Windows users. */
public class WindowsUserService implements IWindowsUserService {

    /** Loads nothing from {@code library}. */
    public void initialize(Path library) {
    }
}
