package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' app-install native ad: texts and an icon.
 */
public class NativeAppInstallAd extends NativeAd {
    private final Image icon;

    public NativeAppInstallAd(String headline, String body, String callToAction, Image icon) {
        super(headline, body, callToAction);
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
