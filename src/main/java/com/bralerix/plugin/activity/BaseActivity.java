package com.bralerix.plugin.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import core.base.analytics.Analytics;

/**
 * Base of the plug-in's screens: delayed work on the main thread, closing the page and the page
 * view named by {@link PageTracker.PageName}.
 */
public class BaseActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.PageName pageName = getClass().getAnnotation(PageTracker.PageName.class);
        if (pageName != null) {
            Analytics.logEvent(this, "page_view", pageName.value(), null);
        }
    }

    public void finishPage() {
        finish();
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
