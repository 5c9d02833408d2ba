package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for Google Mobile Ads' native AdLoader: loadAd answers on the main looper with a test
 * app-install ad built from the request (a content ad while a test sets
 * {@link AdRequest#serveContentAds}), or with no fill.
 */
public class AdLoader {
    private final String adUnitId;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        installListener = builder.installListener;
        contentListener = builder.contentListener;
        adListener = builder.adListener;
    }

    /**
     * Unlike Google Mobile Ads, which requests an ad over the network, this stub makes no network
     * call and builds a test ad locally, with a grey placeholder image.
     */
    public void loadAd(final AdRequest request) {
        final boolean content = AdRequest.serveContentAds;
        request.answer(adListener, new Runnable() {
            @Override
            public void run() {
                String text = request.testAdText(adUnitId);
                NativeAd.Image image = new NativeAd.Image(new ColorDrawable(Color.GRAY), null);
                if (content && contentListener != null) {
                    contentListener.onContentAdLoaded(new NativeContentAd(text, adUnitId, "Open", image));
                } else if (!content && installListener != null) {
                    installListener.onAppInstallAdLoaded(new NativeAppInstallAd(text, adUnitId, "Install", image));
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        NativeContentAd.OnContentAdLoadedListener contentListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
