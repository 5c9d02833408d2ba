package com.bralerix.plugin.cleaner;

import java.util.Locale;

/**
 * Formats a byte count as a number and a unit separated by one space, e.g. "45.0 MB".
 */
final class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private SizeFormatter() {
    }

    /**
     * Bytes below 1 KB are shown whole; larger sizes in the largest unit reached, with one decimal.
     */
    static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " " + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, UNITS[unit]);
    }
}
