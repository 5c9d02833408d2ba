package com.bralerix.plugin.cleaner;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.AdManager;

import core.ads.sdk.ad.AdLoadListener;

/**
 * Second-chance listener used after AdShowCallback's first placement fails. It shows the ad under
 * fallbackPlacement. If this load also fails, nothing is shown.
 */
class FallbackAdCallback extends AdLoadListener {

    final AdShowCallback owner;

    FallbackAdCallback(AdShowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        AdManager.getInstance().startAdActivity(owner.fallbackPlacement, owner.activity, null, owner.requestCode);
        owner.host.overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
    }

    @Override
    public void onAdFailedToLoad() {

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
