package com.bralerix.plugin.manager;

import core.ads.sdk.ad.AdLoadListener;
import core.ads.sdk.ad.AdLoader;
import core.base.util.Logger;

/**
 * A native load failed for good: its loading holder is dropped under nativeLock (only if it is
 * still the unit's holder), so the unit can load again, then the listener, which may be null,
 * hears onAdFailedToLoad.
 */
class NativeLoadFailListener implements AdLoader.NativeAdFailedListener {
    final AdManager manager;
    final int adUnit;
    final String unitId;
    final AdLoadListener adLoadListener;
    final AdManager.NativeAdHolder adHolder;

    NativeLoadFailListener(AdManager manager, int adUnit, String unitId, AdLoadListener adLoadListener,
                           AdManager.NativeAdHolder adHolder) {
        this.manager = manager;
        this.adUnit = adUnit;
        this.unitId = unitId;
        this.adLoadListener = adLoadListener;
        this.adHolder = adHolder;
    }

    @Override
    public void onNativeAdFailed(int errorCode) {
        Logger.info("native ad failed: " + unitId + " code " + errorCode);
        synchronized (AdManager.nativeLock) {
            if (AdManager.nativeAds.get(adUnit) == adHolder) {
                AdManager.nativeAds.remove(adUnit);
            }
        }
        if (adLoadListener != null) adLoadListener.onAdFailedToLoad();
    }
}
