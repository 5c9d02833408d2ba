package com.bralerix.plugin.manager;

import core.ads.sdk.ad.AdLoadListener;

/**
 * Listener of the splash request (showSplash): keeps AdManager's shared adState in step with the
 * request and hands every event on to the caller's listener, which may be null.
 */
class SplashAdCallback extends AdLoadListener {
    final AdManager manager;
    final AdLoadListener listener;

    SplashAdCallback(AdManager manager, AdLoadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdRequested(boolean visible) {
        AdManager.adState = AdManager.AdState.LOADING;
        if (listener != null) listener.onAdRequested(visible);
    }

    @Override
    public void onAdLoaded() {
        AdManager.adState = AdManager.AdState.LOADED;
        if (listener != null) listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad() {
        AdManager.adState = AdManager.AdState.FAILED;
        if (listener != null) listener.onAdFailedToLoad();
    }

    @Override
    public void onAdOpened() {
        AdManager.adState = AdManager.AdState.SHOWED;
        if (listener != null) listener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdResult(boolean success) {
        if (listener != null) listener.onAdResult(success);
    }
}
