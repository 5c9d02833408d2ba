package com.bralerix.plugin.manager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import core.ads.sdk.ad.AdCallback;
import core.ads.sdk.ad.AdItem;

/**
 * Result of one loadInterstitialAd request: records it on the item and in adState, reports it
 * (handleAdResult, logAdEvent) and passes it to the caller's callback, which may be null. A first
 * failure of an item is loaded once more with reloadCount set, so that reload is load 2.
 */
class AdMobInterstitialListener extends AdListener {
    final AdManager manager;
    final AdItem adItem;
    final long startLoad;
    final InterstitialAd interstitialAd;
    final AdCallback adCallback;
    final Context context;

    AdMobInterstitialListener(AdManager manager, AdItem adItem, long startLoad, InterstitialAd interstitialAd,
                              AdCallback adCallback, Context context) {
        this.manager = manager;
        this.adItem = adItem;
        this.startLoad = startLoad;
        this.interstitialAd = interstitialAd;
        this.adCallback = adCallback;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        AdManager.adState = AdManager.AdState.LOADED;
        adItem.setAd(interstitialAd);
        adItem.setState(true);
        adItem.setDuration(System.currentTimeMillis() - startLoad);
        manager.handleAdResult(adItem);
        manager.logAdEvent("adIns", "loaded", adItem);
        if (adCallback != null) adCallback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdManager.adState = AdManager.AdState.FAILED;
        adItem.setState(false);
        adItem.setDuration(System.currentTimeMillis() - startLoad);
        manager.handleAdResult(adItem);
        manager.logAdEvent("adIns", "failed_" + errorCode, adItem);
        if (adCallback != null) adCallback.onAdFailedToLoad();
        if (adItem.getReloadCount() == 0) {
            adItem.setReloadCount(1);
            manager.loadInterstitialAd(context, adItem, adCallback);
        }
    }
}
