// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.desktop;

/** The desktop service cannot be initialized. */
public class OsDesktopInitializationException extends RuntimeException {

    public OsDesktopInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
