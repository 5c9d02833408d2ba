package core.ads.sdk.ad;

/**
 * Stand-in for the ad SDK's list of ad networks.
 */
public enum AdNetwork {
    Facebook,
    Admob
}
