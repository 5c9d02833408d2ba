/*
 * Base activity for screens that show native ads. Two static helpers fill an AdMob install or
 * content ad view from a loaded ad, and showAd asks AdManager to preload a placement.
 * AdShowCallback receives the load result: on success it starts the ad activity with the splash
 * transitions. On failure it hands a FallbackAdCallback to a second preload of the fallback
 * placement, so each call makes at most two loads.
 */
package com.bralerix.plugin.cleaner;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.AdManager;

public class AdSupportActivity extends BaseActivity {

    /**
     * Always 1.
     */
    protected final int adType = 1;

    protected static void bindInstallAd(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {

        // The set*View calls register which child of the inflated layout holds each asset, and the
        // getters below depend on them, so these calls must come first.
        adView.setHeadlineView(adView.findViewById(R.id.ad_title));
        adView.setBodyView(adView.findViewById(R.id.ad_desc));
        adView.setCallToActionView(adView.findViewById(R.id.ad_cta_btn));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setMediaView(adView.findViewById(R.id.ad_image));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                .getDrawable());

        // setNativeAd comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected static void bindContentAd(NativeContentAd nativeAd, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.ad_title));
        adView.setBodyView(adView.findViewById(R.id.ad_desc));
        adView.setCallToActionView(adView.findViewById(R.id.ad_cta_btn));
        // Content ads put their logo into the same ad_icon slot, so one layout serves both kinds
        // of ad.
        adView.setLogoView(adView.findViewById(R.id.ad_icon));
        adView.setMediaView(adView.findViewById(R.id.ad_image));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image logo = nativeAd.getLogo();

        if (logo == null) {
            // INVISIBLE rather than GONE keeps the logo's space, so the other views stay where the
            // layout puts them.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo
                    .getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * placement is tried first, then fallbackPlacement.
     */
    protected void showAd(int requestCode, int placement, int fallbackPlacement) {
        // The same activity goes in as host and as the Activity for the ad, and requestCode
        // travels with the callback into startAdActivity.
        AdManager.getInstance().preloadNative(this, placement, new AdShowCallback(this, placement, this, requestCode, fallbackPlacement));
    }
}
