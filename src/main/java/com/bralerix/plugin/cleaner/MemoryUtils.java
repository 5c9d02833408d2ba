package com.bralerix.plugin.cleaner;

/**
 * Memory figures for the boost screens.
 */
final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * Bytes the runtime has allocated and not yet freed.
     */
    static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
