package lib.core.plugin.splash;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the plug-in core's splash ad base: start() loads the ad and, when the subclass asks
 * for one, ends the wait with onLoadFinished(true) after a timeout unless the ad was marked loaded.
 */
public abstract class BaseSplashAd {
    private static final long TIMEOUT_MS = 5000;

    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!loaded) onLoadFinished(true);
        }
    };

    protected abstract boolean hasAd();

    protected abstract boolean needsTimeout();

    protected abstract void loadAd();

    protected abstract void onLoadFinished(boolean cancel);

    public void start() {
        loaded = false;
        if (needsTimeout()) timeoutHandler.postDelayed(timeout, TIMEOUT_MS);
        loadAd();
    }

    protected void cancelTimeout() {
        timeoutHandler.removeCallbacks(timeout);
    }

    protected void markLoaded() {
        loaded = true;
    }
}
