package base.sdk.core.ad;

/**
 * Stand-in for the base SDK's ad listener: maps a failed load onto onLoadFailed and the final
 * result onto onLoadFinished.
 */
public abstract class BaseAdListener extends core.ads.sdk.ad.AdLoadListener {
    public abstract void onLoadFailed();

    public abstract void onLoadFinished(boolean loaded);

    @Override
    public void onAdFailedToLoad() {
        onLoadFailed();
    }

    @Override
    public void onAdResult(boolean success) {
        onLoadFinished(success);
    }
}
