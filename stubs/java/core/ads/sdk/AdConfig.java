package core.ads.sdk;

/**
 * Stand-in for the ad SDK's config switches: ads and native ads on, the resource-list mode off.
 */
public class AdConfig {
    public static boolean adEnabled = true;
    public static boolean nativeAdEnabled = true;
    public static boolean useResourceList = false;
}
