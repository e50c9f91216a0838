// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

/** A folder known to the desktop shell; nothing in this project names one. */
public enum KnownFolder {
}
