package lib.core.plugin.ad;

/**
 * Stand-in for the plug-in core's load listener: maps a failed load onto onAdFailed and the final
 * result onto onAdStatusChanged.
 */
public abstract class AdLoadListener extends core.ads.sdk.ad.AdLoadListener {
    public abstract void onAdFailed();

    public abstract void onAdStatusChanged(boolean dismiss);

    @Override
    public void onAdFailedToLoad() {
        onAdFailed();
    }

    @Override
    public void onAdResult(boolean success) {
        onAdStatusChanged(success);
    }
}
