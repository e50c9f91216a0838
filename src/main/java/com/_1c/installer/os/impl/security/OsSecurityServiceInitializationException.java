package com._1c.installer.os.impl.security;

/**
 * Сервис для проверки привилегий процесса не может быть инициализирован.
 */
public class OsSecurityServiceInitializationException extends RuntimeException {

    public OsSecurityServiceInitializationException(String message) {
        super(message);
    }

    /**
     * Thrown by OsSecurityServiceProvider when the library cannot be located; the cause may be
     * null.
     */
    public OsSecurityServiceInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
