/*
 * The native library "installer": OsSecurityService.isAdmin0.
 * Windows: is the process a member of the local Administrators group; elsewhere: does it run as root.
 */
#include <jni.h>

#ifdef _WIN32
#include <windows.h>
#else
#include <unistd.h>
#endif

JNIEXPORT jboolean JNICALL Java_com__11c_installer_os_impl_security_OsSecurityService_isAdmin0(JNIEnv *env,
        jclass cls)
{
#ifdef _WIN32
    SID_IDENTIFIER_AUTHORITY ntAuthority = SECURITY_NT_AUTHORITY;
    PSID administrators;
    BOOL member = FALSE;
    if (AllocateAndInitializeSid(&ntAuthority, 2, SECURITY_BUILTIN_DOMAIN_RID, DOMAIN_ALIAS_RID_ADMINS,
            0, 0, 0, 0, 0, 0, &administrators)) {
        if (!CheckTokenMembership(NULL, administrators, &member)) {
            member = FALSE;
        }
        FreeSid(administrators);
    }
    return member ? JNI_TRUE : JNI_FALSE;
#else
    return geteuid() == 0 ? JNI_TRUE : JNI_FALSE;
#endif
}
