package lib.plugin.core.ad;

/**
 * Stand-in for the plug-in SDK's load listener: maps a failed load onto load() (the next attempt)
 * and the final result onto onResult.
 */
public abstract class AdLoadListener extends core.ads.sdk.ad.AdLoadListener {
    public abstract void load();

    public abstract void onResult(boolean result);

    @Override
    public void onAdFailedToLoad() {
        load();
    }

    @Override
    public void onAdResult(boolean success) {
        onResult(success);
    }
}
