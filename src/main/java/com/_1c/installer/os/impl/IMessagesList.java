package com._1c.installer.os.impl;

import javax.annotation.Nonnull;

/**
 * Messages of the OS module.
 */
public interface IMessagesList {

    /** The messages in use. */
    IMessagesList Messages = fileName -> "Cannot locate native library " + fileName;

    /** The message of a native library file that is not found. */
    @Nonnull
    String cannotLocateDll(String fileName);
}
