package lib.plugin.core;

/**
 * Stand-in for the plug-in SDK's config switches: features on, the multi/mixed/alternate ad modes
 * off.
 */
public class AdConfig {
    public static boolean notificationToolEnabled = true;
    public static boolean installGuideEnabled = true;
    public static boolean exitAdEnabled = true;
    public static boolean multiAdEnabled = false;
    public static boolean alternateAdEnabled = false;
    public static boolean mixedAdEnabled = false;
}
