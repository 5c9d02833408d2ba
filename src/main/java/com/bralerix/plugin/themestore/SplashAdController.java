/*
 * Loads a splash ad and reports the outcome. loadAd preloads a native ad for the splash placement.
 * If that fails, the listener preloads the default placement, and any outcome ends in
 * finishSplash. finishSplash cancels the timeout, marks loading done and calls onLoadFinished.
 * That posts SplashDelayRunnable 50 ms later, which calls notifyCallback to report whether either
 * placement has an ad and which placement to use, preferring the splash one. The callback is held
 * weakly and guarded by a lock.
 */
package com.bralerix.plugin.themestore;

import android.os.Handler;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import core.ads.sdk.ad.AdPlacement;
import lib.core.plugin.splash.BaseSplashAd;

import java.lang.ref.WeakReference;

public class SplashAdController extends BaseSplashAd {

    public static SplashAdController create() {
        return new SplashAdController();
    }

    /**
     * Built without arguments, so it is bound to the looper of the thread that constructs the
     * controller, where the delayed report runs.
     */
    private Handler handler = new Handler();

    /**
     * Weak, so a callback that was never set or has been collected simply gets no report.
     */
    private WeakReference<SplashCallback> callbackRef = null;
    private final Object lock = new Object();

    // splash ad placement
    private final int splashPlacement = AdPlacement.Native_Theme_Store_Splash.ordinal();
    final int defaultPlacement = AdPlacement.Native_Theme_Store_Splash_Default.ordinal();

    private boolean hasSplashAd() {
        return AdManager.getInstance().hasNativeAd(splashPlacement);
    }

    private boolean hasDefaultAd() {
        return AdManager.getInstance().hasNativeAd(defaultPlacement);
    }

    /**
     * The callback is read under the lock but invoked outside it, so its work does not hold the
     * lock.
     */
    final void notifyCallback() {
        SplashCallback callback = null;
        synchronized (lock) {
            if (callbackRef != null) {
                callback = callbackRef.get();
            }
        }
        if (callback != null) {
            if (hasSplashAd()) {
                callback.onSplashResult(hasAd(), splashPlacement);
            } else {
                callback.onSplashResult(hasAd(), defaultPlacement);
            }
        }
    }

    final void finishSplash() {
        cancelTimeout();
        markLoaded();
        onLoadFinished(false);
    }

    @Override
    protected boolean hasAd() {
        // Either placement having a loaded ad counts as success.
        return hasSplashAd() || hasDefaultAd();
    }

    @Override
    protected boolean needsTimeout() {
        return false;
    }

    @Override
    protected void loadAd() {
        AdManager.getInstance().preloadNative(App.getContext(), splashPlacement, new SplashAdListener(this));
    }

    @Override
    protected void onLoadFinished(boolean cancel) {
        // The cancel flag is not read; every finish posts the same delayed report.
        handler.postDelayed(new SplashDelayRunnable(this), 50);
    }

    public void setCallback(SplashCallback callback) {
        synchronized (lock) {
            callbackRef = new WeakReference<>(callback);
        }
    }

    public interface SplashCallback {
        void onSplashResult(boolean hasAd, int placement);
    }
}
