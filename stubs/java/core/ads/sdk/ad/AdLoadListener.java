package core.ads.sdk.ad;

/**
 * Stand-in for the ad SDK's load listener: an AdCallback that also hears the final result of a
 * load. Every event does nothing unless a subclass overrides it.
 */
public abstract class AdLoadListener implements AdCallback {
    @Override
    public void onAdRequested(boolean visible) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
    }

    public void onAdResult(boolean success) {
    }
}
