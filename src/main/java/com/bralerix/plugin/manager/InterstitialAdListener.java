package com.bralerix.plugin.manager;

import com.google.android.gms.ads.AdListener;

import core.ads.sdk.ad.AdItem;

/**
 * Events of an interstitial that showAdmobInterstitial is showing: opening marks adState SHOWED
 * (the callback already heard onAdOpened there); a click is logged; clicks and the close reach the
 * item's callback.
 */
class InterstitialAdListener extends AdListener {
    final AdManager manager;
    final AdItem adItem;

    InterstitialAdListener(AdManager manager, AdItem adItem) {
        this.manager = manager;
        this.adItem = adItem;
    }

    @Override
    public void onAdOpened() {
        AdManager.adState = AdManager.AdState.SHOWED;
    }

    @Override
    public void onAdClicked() {
        manager.logAdEvent("adIns", "click", adItem);
        if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClosed();
    }
}
