/*
 * Builds the hardware profile for the current OS. Windows reads the profile through the joshw
 * native library and Linux uses its own implementation. On macOS it returns an anonymous profile
 * whose CPU frequency and memory size are fixed constants rather than measured values. Any other
 * OS makes get() throw IllegalStateException.
 */
package com._1c.installer.os.impl.hardware;

import com._1c.chassis.gears.bytesize.ByteSize;
import com._1c.chassis.gears.env.IEnvironment;
import com._1c.chassis.gears.env.OsType;
import com._1c.chassis.gears.frequency.Frequency;
import com._1c.chassis.os.hw.HardwareProfileInitializationException;
import com._1c.chassis.os.hw.IHardwareProfile;
import com._1c.installer.os.impl.NativeLibraryProvider;
import com.google.common.base.Preconditions;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Провайдер для доступа к интерфейсам получения данных об аппаратной конфигурации ОС
 */
public class HardwareProfileProvider extends NativeLibraryProvider<IHardwareProfile> {

    /**
     * Becomes joshw.dll under the arch/joshw folder on Windows.
     */
    private static final String LIB_NAME = "joshw";

    private final IEnvironment environment;

    @Inject
    HardwareProfileProvider(IEnvironment environment) {
        Preconditions.checkArgument(environment != null, "environment must not be null");
        this.environment = environment;
    }

    @Override
    public IHardwareProfile get() {
        OsType os = environment.getOsType();
        if (OsType.WINDOWS == os) {
            Path joshw = getLibraryPath(LIB_NAME);
            return IHardwareProfile.createWindowsHardwareProfile(joshw);
        }
        // Linux needs no library path here.
        if (OsType.LINUX == os) {
            return IHardwareProfile.createLinuxHardwareProfile();
        }
        if (OsType.MAC_OS == os) {
            return new IHardwareProfile() {
                @Override
                @Nonnull
                public Frequency getMaxProcessorClockFrequency() {
                    // fixed placeholder value, not measured on macOS
                    return Frequency.fromString("10 GHZ");
                }

                @Override
                @Nonnull
                public ByteSize getPhysicalMemorySize() {
                    // Fixed constant like the frequency above, so callers on macOS always see 10
                    // GB.
                    return ByteSize.fromString("10 GB");
                }
            };
        }
        // Unsupported OS values fail with IllegalStateException, not
        // HardwareProfileInitializationException.
        throw new IllegalStateException("Unsupported os " + os);
    }

    @Override
    @Nonnull
    protected HardwareProfileInitializationException exceptionProvider(String message, @Nullable Throwable cause) {
        return new HardwareProfileInitializationException(message, cause);
    }

}
