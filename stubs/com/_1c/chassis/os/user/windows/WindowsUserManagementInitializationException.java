// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.user.windows;

/** The Windows user service cannot be initialized. */
public class WindowsUserManagementInitializationException extends RuntimeException {

    public WindowsUserManagementInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
