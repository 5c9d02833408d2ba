package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' content native ad: texts and an optional logo.
 */
public class NativeContentAd extends NativeAd {
    private final Image logo;

    public NativeContentAd(String headline, String body, String callToAction, Image logo) {
        super(headline, body, callToAction);
        this.logo = logo;
    }

    public Image getLogo() {
        return logo;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
