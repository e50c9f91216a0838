// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.os.hw;

import com._1c.chassis.gears.bytesize.ByteSize;
import com._1c.chassis.gears.frequency.Frequency;

import java.nio.file.Path;

import oshi.SystemInfo;
import oshi.hardware.HardwareAbstractionLayer;

/** The hardware of this machine; both profiles here measure it through OSHI in place of native code. */
public interface IHardwareProfile {

    Frequency getMaxProcessorClockFrequency();

    ByteSize getPhysicalMemorySize();

    /** Loads nothing from {@code library}: measures as on Linux. */
    static IHardwareProfile createWindowsHardwareProfile(Path library) {
        return createLinuxHardwareProfile();
    }

    static IHardwareProfile createLinuxHardwareProfile() {
        HardwareAbstractionLayer hardware = new SystemInfo().getHardware();
        Frequency frequency = Frequency.fromString(hardware.getProcessor().getMaxFreq() / 1e6 + " MHZ");
        ByteSize memory = ByteSize.fromString(hardware.getMemory().getTotal() / 1024 / 1024 + " MB");
        return new IHardwareProfile() {
            @Override
            public Frequency getMaxProcessorClockFrequency() {
                return frequency;
            }

            @Override
            public ByteSize getPhysicalMemorySize() {
                return memory;
            }
        };
    }
}
