// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.path;

/** The PATH management cannot be initialized. */
public class PathManagementInitializationException extends RuntimeException {

    public PathManagementInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
