package core.ads.sdk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for the ad SDK's loader, on the Google Mobile Ads service: native loads with retries,
 * and the SDK's own (integrated) interstitial that requestAd loads and show* shows.
 */
public class AdLoader {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public interface NativeAdFailedListener {
        void onNativeAdFailed(int errorCode);
    }

    private static InterstitialAd integratedAd;

    /**
     * Loads one native ad for unitId; a unit without an id returns at once. A failed load is tried
     * again up to retryCount more times before failed hears it. callback hears onAdLoaded or
     * onAdFailedToLoad once the load is over.
     */
    public static void loadNativeAd(final Context context, final String unitId, final NativeAdLoadedListener loaded,
                                    final NativeAdFailedListener failed, final AdListener callback, final int retryCount) {
        if (TextUtils.isEmpty(unitId)) return;
        new com.google.android.gms.ads.AdLoader.Builder(context, unitId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        loaded.onNativeAdLoaded(ad);
                        callback.onAdLoaded();
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        loaded.onNativeAdLoaded(ad);
                        callback.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (retryCount > 0) {
                            loadNativeAd(context, unitId, loaded, failed, callback, retryCount - 1);
                        } else {
                            failed.onNativeAdFailed(errorCode);
                            callback.onAdFailedToLoad(errorCode);
                        }
                    }
                })
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the SDK's own interstitial; the listener hears the request, the load and the ad's events.
     */
    public static void requestAd(final AdLoadListener listener) {
        integratedAd = new InterstitialAd(null);
        integratedAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener == null) return;
                listener.onAdLoaded();
                listener.onAdResult(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener == null) return;
                listener.onAdFailedToLoad();
                listener.onAdResult(false);
            }

            @Override
            public void onAdOpened() {
                if (listener != null) listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }
        });
        integratedAd.loadAd(new AdRequest.Builder().build());
        if (listener != null) listener.onAdRequested(true);
    }

    public static boolean showInterstitialAd(Context context) {
        return showIntegratedAd();
    }

    public static boolean showFullScreenAd(Context context) {
        return showIntegratedAd();
    }

    /** Shows the integrated interstitial if one is loaded; false otherwise. */
    private static boolean showIntegratedAd() {
        if (integratedAd == null || !integratedAd.isLoaded()) return false;
        integratedAd.show();
        return true;
    }
}
