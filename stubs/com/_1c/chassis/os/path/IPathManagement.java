// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.path;

import java.nio.file.Path;

/** Manages the PATH variable; the managers here are plain stand-ins that change nothing. */
public interface IPathManagement {

    /** Loads nothing from {@code library}. */
    static IPathManagement createWindowsPathManager(Path library) {
        return new IPathManagement() {
        };
    }

    static IPathManagement createLinuxPathManager() {
        return new IPathManagement() {
        };
    }

    static IPathManagement createMacOsPathManager() {
        return new IPathManagement() {
        };
    }
}
