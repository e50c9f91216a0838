// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.gears.env;

/** Operating systems. */
public enum OsType {
    WINDOWS, LINUX, MAC_OS
}
