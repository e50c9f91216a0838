// Stand-in of the chassis library, written from its callers in this project.
package com._1c.chassis.gears.bytesize;

import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.util.Set;

/** A size in bytes such as "10 GB". */
public final class ByteSize {

    private static final Set<String> UNITS = Set.of("B", "KB", "MB", "GB", "TB");

    private final String value;

    private ByteSize(String value) {
        this.value = value;
    }

    /** Parses "&lt;number&gt; &lt;unit&gt;"; rejects anything else. */
    public static ByteSize fromString(String text) {
        String[] parts = text.trim().toUpperCase().split("\\s+");
        Preconditions.checkArgument(parts.length == 2 && UNITS.contains(parts[1]), "Not a byte size: %s", text);
        return new ByteSize(new BigDecimal(parts[0]).stripTrailingZeros().toPlainString() + " " + parts[1]);
    }

    @Override
    public String toString() {
        return value;
    }
}
