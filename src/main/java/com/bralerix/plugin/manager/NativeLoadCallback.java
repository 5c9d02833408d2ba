package com.bralerix.plugin.manager;

import com.google.android.gms.ads.AdListener;

import core.ads.sdk.ad.AdItem;
import core.ads.sdk.ad.AdLoadListener;
import core.ads.sdk.ad.AdNetwork;

/**
 * End of a native load (after the success or failure listener): reports the result under the
 * unit's name (handleAdResult, logAdEvent) and passes it to the listener's onAdResult, when there
 * is a listener.
 */
class NativeLoadCallback extends AdListener {
    final AdManager manager;
    final AdLoadListener adLoadListener;
    final int adUnit;

    NativeLoadCallback(AdManager manager, AdLoadListener adLoadListener, int adUnit) {
        this.manager = manager;
        this.adLoadListener = adLoadListener;
        this.adUnit = adUnit;
    }

    @Override
    public void onAdLoaded() {
        report(true, "loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        report(false, "failed_" + errorCode);
    }

    private void report(boolean loaded, String det) {
        AdItem adItem = AdManager.createAdItem(adUnit);
        adItem.setAdType(AdNetwork.Admob.name());
        adItem.setState(loaded);
        manager.handleAdResult(adItem);
        manager.logAdEvent("adNative", det, adItem);
        if (adLoadListener != null) adLoadListener.onAdResult(loaded);
    }
}
