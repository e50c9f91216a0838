package com._1c.installer.os.security;

/**
 * Security operations at the level of the operating system.
 */
public interface IOsSecurityService {

    /**
     * @return {@code true} if the process is started by an administrator (Windows: a member of the local
     *         Administrators group; Linux and macOS: root)
     */
    boolean isStartedByAdmin();
}
