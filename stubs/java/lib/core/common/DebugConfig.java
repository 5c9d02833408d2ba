package lib.core.common;

/** Stand-in for the SDK's debug switch; a mode, so off by default. */
public class DebugConfig {

    public static boolean DEBUG = false;
}
