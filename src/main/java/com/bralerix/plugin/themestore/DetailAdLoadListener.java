/*
 * Callback for one native ad request made by a ThemeDetailActivity. On success, a preload stops at
 * once. Otherwise it fetches the loaded ad from AdManager by its unit and, if the headline is
 * non-empty, builds an install or content ad view, puts it first in the detail's ad container and
 * starts the preload of the next ad. On failure it may re-request through the detail's fallback
 * unit. Results are written straight into the detail's package-private nativeAd and adView fields.
 */
package com.bralerix.plugin.themestore;

import android.content.Context;
import android.text.TextUtils;

import base.sdk.core.ad.BaseAdListener;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bralerix.plugin.manager.AdManager;

class DetailAdLoadListener extends BaseAdListener {
    final ThemeDetailActivity detail;
    final boolean preloadOnly;
    final int adUnit;
    final boolean retryOnFailure;
    final Context context;

    DetailAdLoadListener(ThemeDetailActivity detail, boolean preloadOnly, int adUnit, boolean retryOnFailure,
                         Context context) {
        this.detail = detail;
        this.preloadOnly = preloadOnly;
        this.adUnit = adUnit;
        this.retryOnFailure = retryOnFailure;
        this.context = context;
    }

    public void onLoadFailed() {
        // The retry passes false for retryOnFailure, so a failing chain makes at most one extra
        // request.
        if (retryOnFailure)
            detail.requestAd(context, detail.getFallbackAdUnit(), preloadOnly, false);
    }

    public void onLoadFinished(boolean loaded) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
        // A preload leaves the ad in AdManager and shows nothing.
        if (preloadOnly)
            return;
        detail.nativeAd = AdManager.getInstance().getNativeAd(adUnit);
        // An ad of neither type, or one with an empty headline, stays in nativeAd but is never
        // shown.
        if (detail.nativeAd != null) {
            if (detail.nativeAd instanceof NativeAppInstallAd) {
                NativeAppInstallAd installAd = (NativeAppInstallAd) detail.nativeAd;
                if (!TextUtils.isEmpty(installAd.getHeadline())) {
                    detail.adView = detail.createInstallAdView(installAd);
                    detail.adContainer.addView(detail.adView, 0);
                    // reloadAd requests with preloadOnly true, so the listener it creates returns
                    // early and never adds a second view.
                    detail.reloadAd();
                }
            } else if (detail.nativeAd instanceof NativeContentAd) {
                NativeContentAd contentAd = (NativeContentAd) detail.nativeAd;
                if (!TextUtils.isEmpty(contentAd.getHeadline())) {
                    detail.adView = detail.createContentAdView(contentAd);
                    detail.adContainer.addView(detail.adView, 0);
                    detail.reloadAd();
                }
            }
        }
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
