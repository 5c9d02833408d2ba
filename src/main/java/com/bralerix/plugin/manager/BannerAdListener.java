/*
 * Turns the AdMob events of one banner into item updates, logs and caller callbacks. Both load
 * outcomes go through report, which writes state, network and elapsed time on the shared AdItem
 * before logging it under "adBanner". The open, close and click events are only forwarded.
 */
package com.bralerix.plugin.manager;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import core.ads.sdk.ad.AdCallback;
import core.ads.sdk.ad.AdItem;
import core.ads.sdk.ad.AdNetwork;

/**
 * Result of one loadBanner request: a loaded banner is made visible; the result is recorded on the
 * item, logged, and passed to the callback when the caller gave one.
 */
class BannerAdListener extends AdListener {
    final AdManager manager;
    final AdItem adItem;
    final boolean needCallBack;
    final AdCallback adCallback;
    final long startLoad;
    final AdView adView;

    BannerAdListener(AdManager manager, AdItem adItem, boolean needCallBack, AdCallback adCallback, long startLoad,
                     AdView adView) {
        this.manager = manager;
        this.adItem = adItem;
        this.needCallBack = needCallBack;
        this.adCallback = adCallback;
        this.startLoad = startLoad;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Only a load success makes the banner visible; a failure leaves its visibility as it was.
        adView.setVisibility(View.VISIBLE);
        report(true, "loaded");
        // needCallBack gates every forward, and adCallback is used without a null check, so a true
        // flag needs a non-null callback.
        if (needCallBack) adCallback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        report(false, "failed_" + errorCode);
        if (needCallBack) adCallback.onAdFailedToLoad();
    }

    @Override
    public void onAdOpened() {
        if (needCallBack) adCallback.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        if (needCallBack) adCallback.onAdClosed();
    }

    @Override
    public void onAdClicked() {
        if (needCallBack) adCallback.onAdClicked();
    }

    /**
     * The item is filled before logAdEvent reads it. For example, a load started 1500 ms earlier
     * logs a duration of 1500.
     */
    private void report(boolean loaded, String det) {
        adItem.setState(loaded);
        adItem.setAdType(AdNetwork.Admob.name());
        adItem.setDuration(System.currentTimeMillis() - startLoad);
        manager.logAdEvent("adBanner", det, adItem);
    }
}
