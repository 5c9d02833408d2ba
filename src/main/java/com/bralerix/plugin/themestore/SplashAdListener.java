/*
 * Listener for the splash placement preload. Success finishes the splash through the controller.
 * Failure starts a second preload for the default placement, whose listener finishes the splash
 * either way. The other ad events do nothing.
 */
package com.bralerix.plugin.themestore;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;

import lib.core.plugin.ad.AdLoadListener;

class SplashAdListener extends AdLoadListener {
    final SplashAdController controller;

    SplashAdListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded() {
        controller.finishSplash();
    }

    @Override
    public void onAdFailed() {
        AdManager.getInstance().preloadNative(App.getContext(), controller.defaultPlacement, new SplashFallbackAdListener(this));
    }

    @Override
    public void onAdStatusChanged(boolean dismiss) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
