/*
 * Checks SizeFormatter's step to a new unit at 1024 and its one-decimal output: 1023 B, 1.0 KB,
 * 45.0 MB, and 5 << 29 bytes, which is 2.5 times 2^30, as 2.5 GB.
 */
package com.bralerix.plugin.cleaner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeFormatterTest {

    @Test
    public void formatsInTheLargestUnitReached() {
        assertEquals("1023 B", SizeFormatter.format(1023));
        assertEquals("1.0 KB", SizeFormatter.format(1024));
        assertEquals("45.0 MB", SizeFormatter.format(45 * 1024L * 1024L));
        assertEquals("2.5 GB", SizeFormatter.format(5L << 29));
    }
}
