package core.ads.sdk.ad;

/**
 * Stand-in for the ad SDK's ad callback: the events of one ad request and of its ad.
 */
public interface AdCallback {
    void onAdRequested(boolean visible);

    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
