// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.gears.env;

/** The environment the program runs in. */
public interface IEnvironment {

    OsType getOsType();
}
