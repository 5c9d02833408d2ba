package com.bralerix.plugin.manager;

import com.google.android.gms.ads.formats.NativeAd;

import core.ads.sdk.ad.AdLoadListener;
import core.ads.sdk.ad.AdLoader;
import core.base.util.Logger;

/**
 * A native ad arrived: it is stored for its unit as an AD_LOADED holder (replacing the loading
 * one) under nativeLock, then the listener, which may be null, hears onAdLoaded.
 */
class NativeLoadSuccessListener implements AdLoader.NativeAdLoadedListener {
    final AdManager manager;
    final int adUnit;
    final String unitId;
    final AdLoadListener adLoadListener;

    NativeLoadSuccessListener(AdManager manager, int adUnit, String unitId, AdLoadListener adLoadListener) {
        this.manager = manager;
        this.adUnit = adUnit;
        this.unitId = unitId;
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Logger.info("native ad loaded: " + unitId);
        AdManager.NativeAdHolder holder = manager.new NativeAdHolder();
        holder.loadState = AdManager.AdLoadState.AD_LOADED;
        holder.nativeAd = ad;
        synchronized (AdManager.nativeLock) {
            AdManager.nativeAds.put(adUnit, holder);
        }
        if (adLoadListener != null) adLoadListener.onAdLoaded();
    }
}
