// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.hw;

/** The hardware profile cannot be initialized. */
public class HardwareProfileInitializationException extends RuntimeException {

    public HardwareProfileInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
