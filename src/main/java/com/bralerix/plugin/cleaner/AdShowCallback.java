package com.bralerix.plugin.cleaner;

import android.app.Activity;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.AdManager;

import core.ads.sdk.ad.AdLoadListener;

/**
 * Loads the placement and shows it with the splash transitions when it loads. On failure it tries
 * once more with slotId.
 */
class AdShowCallback extends AdLoadListener {

    final AdSupportActivity host;
    final int placement;
    final int showFlags;
    final int slotId;
    final Activity activity;

    /**
     * slotId is the last argument. AdSupportActivity.showAd passes its adType argument here, and
     * host and activity are the same object there.
     */
    AdShowCallback(AdSupportActivity host, int placement, Activity activity, int showFlags, int slotId) {
        this.host = host;
        this.placement = placement;
        this.activity = activity;
        this.showFlags = showFlags;
        this.slotId = slotId;
    }

    // Falls back to loading the second slot
    @Override
    public void onAdFailedToLoad() {
        AdManager.getInstance().preloadNative(activity, slotId, new InterstitialAdCallback(this));
    }

    @Override
    public void onAdLoaded() {
        AdManager.getInstance().startAdActivity(placement, activity, null, showFlags);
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
