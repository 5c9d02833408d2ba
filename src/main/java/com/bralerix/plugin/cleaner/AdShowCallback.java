package com.bralerix.plugin.cleaner;

import android.app.Activity;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.AdManager;

import core.ads.sdk.ad.AdLoadListener;

/**
 * Loads the placement and shows it with the splash transitions when it loads. On failure it tries
 * once more with fallbackPlacement.
 */
class AdShowCallback extends AdLoadListener {

    final AdSupportActivity host;
    final int placement;
    final int requestCode;
    final int fallbackPlacement;
    final Activity activity;

    /**
     * AdSupportActivity.showAd passes the same object as host and activity.
     */
    AdShowCallback(AdSupportActivity host, int placement, Activity activity, int requestCode, int fallbackPlacement) {
        this.host = host;
        this.placement = placement;
        this.activity = activity;
        this.requestCode = requestCode;
        this.fallbackPlacement = fallbackPlacement;
    }

    // Falls back to loading the fallback placement
    @Override
    public void onAdFailedToLoad() {
        AdManager.getInstance().preloadNative(activity, fallbackPlacement, new FallbackAdCallback(this));
    }

    @Override
    public void onAdLoaded() {
        AdManager.getInstance().startAdActivity(placement, activity, null, requestCode);
        // The transition is set right after the start call so that it applies to that launch.
        host.overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdResult(boolean success) {

    }

}
