package core.ads.sdk.ad;

/**
 * Stand-in for the ad SDK's ad modes.
 */
public enum AdMode {
    Integrated_ins,
    Native_ins
}
