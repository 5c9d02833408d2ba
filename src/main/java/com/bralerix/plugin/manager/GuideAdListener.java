/*
 * Serves as the load listener for the primary exit-guide ad. When its load() callback runs, it
 * asks AdManager to preload the default exit placement, passing a FallbackAdListener that wraps
 * this listener. All other callbacks do nothing.
 */
package com.bralerix.plugin.manager;

import android.content.Context;

import lib.plugin.core.ad.AdLoadListener;

class GuideAdListener extends AdLoadListener {
    final GuideManager owner;
    final Context context;

    GuideAdListener(GuideManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void load() {
        AdManager.getInstance().preloadNative(this.context, this.owner.defaultExitGuideType, new FallbackAdListener(this));
    }

    @Override
    public void onResult(boolean result) {
    }

    @Override
    public void onAdLoaded() {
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
}
