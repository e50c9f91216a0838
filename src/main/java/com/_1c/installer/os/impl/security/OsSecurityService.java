package com._1c.installer.os.impl.security;

import com._1c.installer.os.security.IOsSecurityService;

/** Реализация сервиса для проверки наличия привилегий у запущенного процесса. */
public class OsSecurityService implements IOsSecurityService {

    @Override
    public boolean isStartedByAdmin() {
        // isAdmin0 is native, so calling it before the library is loaded throws
        // UnsatisfiedLinkError. OsSecurityServiceProvider loads it before constructing this class.
        return isAdmin0();
    }

    /**
     * В windows-реализации проверяет, принадлежит ли текущий процесс группе членов локальной группы
     * <i>Администраторы</i>; в linux-реализации проверяет запущен ли процесс от имени <i>root</i>.
     *
     * @return {@code true}, если текущий процесс принадлежит локальной группе <i>Администраторы</i>; {@code false}
     *         в противном случае.
     */
    private static native boolean isAdmin0();

}
