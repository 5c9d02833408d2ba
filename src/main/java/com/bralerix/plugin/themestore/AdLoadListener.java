package com.bralerix.plugin.themestore;

import android.content.Context;
import android.text.TextUtils;

import base.sdk.core.ad.BaseAdListener;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bralerix.plugin.manager.AdManager;

/**
 * Outcome of one native ad request; its fields follow the argument order requestAd passes.
 */
class AdLoadListener extends BaseAdListener {
    final ThemeDetailActivity detail;
    final boolean autoShow;
    final int adType;
    final boolean showAfterLoad;
    final Context context;

    AdLoadListener(ThemeDetailActivity base, boolean flag1, int i, boolean flag2, Context context1) {
        detail = base;
        autoShow = flag1;
        adType = i;
        showAfterLoad = flag2;
        context = context1;
    }

    public void onLoadFailed() {
        // The retry passes false for showAfterLoad, so a failing chain makes at most one extra
        // request.
        if (showAfterLoad)
            detail.requestAd(context, detail.getItemType(), autoShow, false);
    }

    public void onLoadFinished(boolean flag) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
        // When autoShow is set the load is only a preload: the ad stays in AdManager and nothing
        // is shown.
        if (autoShow)
            return;
        detail.nativeAd = AdManager.getInstance().getNativeAd(adType);
        if (detail.nativeAd != null) {
            if (detail.nativeAd instanceof NativeAppInstallAd) {
                NativeAppInstallAd nativeappinstallad = (NativeAppInstallAd) detail.nativeAd;
                // An ad with an empty headline is not shown.
                if (!TextUtils.isEmpty(nativeappinstallad.getHeadline())) {
                    detail.adView = detail.createInstallAdView(nativeappinstallad);
                    // Inserted at index 0 so the ad sits beneath the container's existing
                    // children.
                    detail.adContainer.addView(detail.adView, 0);
                    // Starts preloading the next ad once this one is displayed.
                    detail.reloadAd();
                }
            } else if (detail.nativeAd instanceof NativeContentAd) {
                NativeContentAd nativecontentad = (NativeContentAd) detail.nativeAd;
                if (!TextUtils.isEmpty(nativecontentad.getHeadline())) {
                    detail.adView = detail.createContentAdView(nativecontentad);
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
