/*
 * Supplies Windows user services: each get call checks that the environment reports Windows,
 * resolves the native library path, and returns a new initialized service.
 */
package com._1c.installer.os.impl.user.windows;

import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.os.user.windows.IWindowsUserService;
import com._1c.chassis.os.user.windows.WindowsUserManagementInitializationException;
import com._1c.chassis.os.user.windows.WindowsUserService;
import com._1c.installer.os.impl.NativeLibraryProvider;
import com.google.common.base.Preconditions;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;
import javax.inject.Inject;

/**
 * Загружает нативную Windows-DLL и инициализирует сервис пользователей Windows.
 *
 */
@ThreadSafe
public class WindowsUserServiceProvider extends NativeLibraryProvider<IWindowsUserService>
{
	/**
	 * Name passed to getLibraryPath to locate the native library.
	 */
	private static final String LIB_NAME = "josusr"; //$NON-NLS-1$
	private final IEnvironment environment;

	@Inject
	WindowsUserServiceProvider(IEnvironment environment)
	{
		// Rejects a null environment at construction instead of failing later in get.
		Preconditions.checkArgument(environment != null, "environment must not be null"); //$NON-NLS-1$
		this.environment = environment;
	}

	@Override
	public IWindowsUserService get()
	{
		OsType os = this.environment.getOsType();

		// Checked before any library lookup, so other platforms get an IllegalStateException
		// naming their OS.
		if (OsType.WINDOWS != os)
		{
			throw new IllegalStateException("Cannot load Windows DLL in " + os);
		}

		Path josusr = getLibraryPath(LIB_NAME);
		WindowsUserService ret = new WindowsUserService();

		// The service is initialized with the library path before it is returned; nothing is
		// cached, so every call repeats this.
		ret.initialize(josusr);

		return ret;
	}

	@Override
	@Nonnull
	protected WindowsUserManagementInitializationException exceptionProvider(String message,
			@Nullable Throwable cause)
	{
		return new WindowsUserManagementInitializationException(message, cause);
	}
}
