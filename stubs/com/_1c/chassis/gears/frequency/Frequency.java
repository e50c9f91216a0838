// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.gears.frequency;

import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.util.Set;

/** A frequency such as "10 GHZ". */
public final class Frequency {

    private static final Set<String> UNITS = Set.of("HZ", "KHZ", "MHZ", "GHZ");

    private final String value;

    private Frequency(String value) {
        this.value = value;
    }

    /** Parses "&lt;number&gt; &lt;unit&gt;"; rejects anything else. */
    public static Frequency fromString(String text) {
        String[] parts = text.trim().toUpperCase().split("\\s+");
        Preconditions.checkArgument(parts.length == 2 && UNITS.contains(parts[1]), "Not a frequency: %s", text);
        return new Frequency(new BigDecimal(parts[0]).stripTrailingZeros().toPlainString() + " " + parts[1]);
    }

    @Override
    public String toString() {
        return value;
    }
}
