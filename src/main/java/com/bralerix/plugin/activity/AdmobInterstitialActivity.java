/*
 * Picks one of two native-ad layouts by the ad's concrete type, binds the ad into it with the
 * inherited bindInstallAd or bindContentAd, and makes that view the whole screen. An install ad
 * and a content ad each have their own layout and view class, so the type check decides the
 * layout, the cast and the binder together.
 */
package com.bralerix.plugin.activity;

import android.os.Bundle;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.cleaner.AdSupportActivity;
import com.bralerix.plugin.manager.AdManager;

/**
 * Full-screen native ad: takes the ad AdManager holds for the unit under "EXTRA_KEY_NATIVE_AD_ID"
 * (each ad is handed out once) and shows it; finishes at once when there is no ad.
 */
public class AdmobInterstitialActivity extends AdSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes unit -1. Whatever getNativeAd returns, anything that is neither
        // ad type, null included, falls through to the finish branch.
        NativeAd nativeAd = AdManager.getInstance().getNativeAd(getIntent().getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1));
        if (nativeAd instanceof NativeAppInstallAd) {
            // The cast holds only while the layout's root view is a NativeAppInstallAdView; any
            // other root throws ClassCastException here.
            NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                    .inflate(R.layout.activity_admob_install_ad, null);
            bindInstallAd((NativeAppInstallAd) nativeAd, adView);
            setContentView(adView);
        } else if (nativeAd instanceof NativeContentAd) {
            NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                    .inflate(R.layout.activity_admob_content_ad, null);
            bindContentAd((NativeContentAd) nativeAd, adView);
            setContentView(adView);
        } else {
            // Neither type matched, so no content view is set and the screen closes without
            // drawing anything.
            finish();
        }
    }
}
