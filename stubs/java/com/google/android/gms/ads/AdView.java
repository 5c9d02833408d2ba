package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view: loadAd answers on the main looper and, when filled,
 * shows the test ad's text in a view of the banner's size.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest request) {
        request.answer(adListener, new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                TextView banner = new TextView(getContext());
                banner.setGravity(Gravity.CENTER);
                banner.setText(request.testAdText(adUnitId));
                removeAllViews();
                addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
