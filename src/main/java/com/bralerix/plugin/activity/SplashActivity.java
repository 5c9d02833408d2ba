/*
 * Shows the splash layout and starts a SplashAdController with this activity as its callback. When
 * the result comes, it opens the theme store, then the native ad activity for the reported
 * placement when there is an ad, and closes itself.
 */
package com.bralerix.plugin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.themestore.SplashAdController;
import com.bralerix.plugin.themestore.ThemeStore;
import com.ikeyboard.emoji.emojione.R;

/**
 * Launcher screen: waits for the theme-store splash ad, then opens the theme store with the ad
 * shown over it.
 */
public class SplashActivity extends BaseActivity implements SplashAdController.SplashCallback {

    private SplashAdController splashAdController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashAdController = SplashAdController.create();
        splashAdController.setCallback(this);
        splashAdController.start();
    }

    @Override
    public void onSplashResult(boolean hasAd, int placement) {
        // The theme store is started before the ad so the ad activity opens above it; finish then
        // takes the splash off the back stack.
        startActivity(new Intent(this, ThemeStore.class));
        if (hasAd) {
            AdManager.getInstance().showNativeAdActivity(placement, this, null);
        }
        finish();
    }
}
