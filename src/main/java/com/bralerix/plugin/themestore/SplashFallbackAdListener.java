/*
 * Listener for the default placement preload, started after the splash placement fails. Loaded or
 * failed, it finishes the splash through the controller, reached via the first listener.
 */
package com.bralerix.plugin.themestore;

import lib.core.plugin.ad.AdLoadListener;

class SplashFallbackAdListener extends AdLoadListener {
    final SplashAdListener listener;

    SplashFallbackAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.controller.finishSplash();
    }

    @Override
    public void onAdFailed() {
        listener.controller.finishSplash();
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
