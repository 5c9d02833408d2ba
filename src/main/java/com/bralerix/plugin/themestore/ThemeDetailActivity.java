/*
 * Base full-screen activity for a theme detail page with a preview image, a download button and a
 * native ad slot. Subclasses supply the ad units and the download event name, and call bindTheme
 * with the item data. After creation, the info panel slides in and loadAd shows any ad AdManager
 * already holds for the main unit, then preloads the next one. If no ad is usable, a delayed
 * request is scheduled once. DetailAdLoadListener writes nativeAd and adView back into this
 * activity, and dismissal runs a slide-down animation whose end listener finishes the page.
 */
package com.bralerix.plugin.themestore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import core.ads.event.model.EventParams;
import core.base.analytics.Analytics;
import core.base.util.PackageUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.common.widgets.RatioImageView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.activity.BaseActivity;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Designer;
import com.bralerix.plugin.request.model.Item;

public abstract class ThemeDetailActivity<T> extends BaseActivity implements View.OnClickListener {
    private View container;
    private View infoLayout;
    private RatioImageView previewImage;
    protected Button downloadButton;
    /**
     * Set by loadAd or DetailAdLoadListener when an ad with a non-empty headline is rendered.
     */
    NativeAdView adView;
    /**
     * Last ad fetched from AdManager for display; onDestroy destroys it according to its type.
     */
    NativeAd nativeAd;
    protected Item item;
    protected String packageName;
    FrameLayout adContainer;
    /**
     * Guards scheduleAdRetry so that at most one delayed request is posted per activity instance.
     */
    private boolean adRequested = false;
    private Runnable adRetryRunnable = new DetailLoadRunnable(this);

    /**
     * Plays the slide-in-from-bottom animation on the info panel. It is called from onPostCreate,
     * after the views have been looked up.
     */
    private synchronized void animateInfoIn() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        infoLayout.setAnimation(anim);
        anim.start();
    }

    private void loadAd() {
        NativeAd ad = AdManager.getInstance().getNativeAd(getAdUnit());
        // adFailed starts true and is cleared only for an install or content ad with a non-empty
        // headline. A null ad, another ad type or an empty headline therefore all lead to the
        // delayed request.
        boolean adFailed = true;
        if (ad != null) {
            nativeAd = ad;
            if (ad instanceof NativeAppInstallAd) {
                NativeAppInstallAd installAd = (NativeAppInstallAd) ad;
                adFailed = TextUtils.isEmpty(installAd.getHeadline());
                if (!adFailed)
                    adView = createInstallAdView(installAd);
            } else if (ad instanceof NativeContentAd) {
                NativeContentAd contentAd = (NativeContentAd) ad;
                adFailed = TextUtils.isEmpty(contentAd.getHeadline());
                if (!adFailed)
                    adView = createContentAdView(contentAd);
            }
            if (!adFailed) {
                adContainer.addView(adView, 0);
                // Once the cached ad is shown, this preloads the next ad for the same unit.
                reloadAd();
            }
        }
        if (adFailed)
            scheduleAdRetry();
    }

    /**
     * Background preload on the main unit with preloadOnly true. Its listener leaves the ad in
     * AdManager, and on failure it retries once with the fallback unit.
     */
    final void reloadAd() {
        requestAd(App.getContext(), getAdUnit(), true, true);
    }

    private void scheduleAdRetry() {
        if (!adRequested) {
            adRequested = true;
            // The request runs after 100 ms; onDestroy removes it if it is still pending.
            postDelayed(adRetryRunnable, 100L);
        }
    }

    @Override
    public void finishPage() {
        super.finishPage();
    }

    /**
     * Uses the platform fade animations for the closing transition.
     */
    public void finish() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    /**
     * Slides the whole container down by the info panel's height over the platform's medium
     * animation time. DismissAnimatorListener calls finishPage at the end, so both back paths
     * close the page with this animation.
     */
    synchronized void dismiss() {
        container.animate().translationY(infoLayout.getHeight())
                .setListener(new DismissAnimatorListener(this))
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new FastOutSlowInInterpolator()).start();
    }

    /**
     * Back presses animate the page out instead of finishing it at once.
     */
    public void onBackPressed() {
        dismiss();
    }

    public void onCreate(Bundle bundle) {
        // The no-title feature and fullscreen flags are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(getLayoutId());
        ThemeStoreSwipeBackLayout layout = findViewById(R.id.layout_main);
        container = findViewById(R.id.container);
        infoLayout = findViewById(R.id.layout_info);
        previewImage = findViewById(R.id.image_preview);
        downloadButton = findViewById(R.id.button_download);
        adContainer = findViewById(R.id.ad_container);
        View backButton = findViewById(R.id.btn_back);
        // previewImage may be absent from the layout. The download button, the back button and
        // layout_main are used without null checks, so any layout from getLayoutId must contain
        // them.
        if (previewImage != null)
            previewImage.setVisibility(showPreview() ? View.VISIBLE : View.GONE);
        layout.setDragEdge(ThemeStoreSwipeBackLayout.DragEdge.TOP);
        downloadButton.setOnClickListener(this);
        backButton.setOnClickListener(new DetailDismissClickListener(this));
    }

    protected void onDestroy() {
        // Any exception from destroy is only printed, so the pending request is still removed and
        // super.onDestroy still runs.
        try {
            if (nativeAd instanceof NativeAppInstallAd)
                ((NativeAppInstallAd) nativeAd).destroy();
            else if (nativeAd instanceof NativeContentAd)
                ((NativeContentAd) nativeAd).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the runnable stops a scheduled ad request from firing after destruction.
        removeCallbacks(adRetryRunnable);
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        // The page closes whenever it is paused. super.finish skips this class's fade override.
        super.finish();
    }

    /**
     * Runs after onCreate, so the views are bound before the animation and ad loading start.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        animateInfoIn();
        loadAd();
    }

    /**
     * Native ad unit used both for display and for preloading.
     */
    protected abstract int getAdUnit();

    /**
     * Unit that is requested once when a request on another unit fails.
     */
    protected abstract int getFallbackAdUnit();

    /**
     * An empty name turns reportDownloadClick into a no-op.
     */
    protected abstract String getDownloadEventName();

    protected int getLayoutId() {
        return R.layout.activity_base_category_item_detail_admob;
    }

    protected void reportDownloadClick() {
        String eventName = getDownloadEventName();
        if (!TextUtils.isEmpty(eventName)) {
            EventParams params = new EventParams();
            params.put("theme_store_theme_detail_item_download_btn_extra", "shortcut");
            Analytics.logEvent(App.getContext(), eventName, "click", params);
        }
    }

    /**
     * The store page has been opened for the download, so the detail page closes.
     */
    protected void handleDownloadClick() {
        finishPage();
    }

    /**
     * When this returns false, the preview is hidden in onCreate and bindTheme skips loading it.
     */
    protected boolean showPreview() {
        return true;
    }

    void requestAd(Context context, int adUnit, boolean preloadOnly, boolean retryOnFailure) {
        // Each request gets its own listener that carries its unit and flags, so concurrent
        // display and preload requests are told apart.
        AdManager.getInstance().loadNativeAd(context, adUnit,
                new DetailAdLoadListener(this, preloadOnly, adUnit, retryOnFailure, context), 0);
    }

    /**
     * Inflates the install-ad layout without a parent and registers the headline, body,
     * call-to-action and icon views with the ad view. It then fills them and binds the ad last.
     * The icon is loaded through Glide only when the ad has one.
     */
    public NativeAppInstallAdView createInstallAdView(NativeAppInstallAd ad) {
        NativeAppInstallAdView installAdView = (NativeAppInstallAdView) LayoutInflater
                .from(getApplicationContext()).inflate(
                        R.layout.theme_store_detail_ad_admob_app_install_ad_view, null, false);
        TextView titleView = installAdView.findViewById(R.id.ad_title);
        TextView descView = installAdView.findViewById(R.id.ad_desc);
        Button callToActionView = installAdView.findViewById(R.id.ad_button);
        ImageView iconView = installAdView.findViewById(R.id.ad_icon);
        installAdView.setCallToActionView(callToActionView);
        installAdView.setHeadlineView(titleView);
        installAdView.setBodyView(descView);
        installAdView.setIconView(iconView);
        if (ad.getIcon() != null)
            Glide.with(iconView.getContext()).load(ad.getIcon().getUri())
                    .into(iconView);
        titleView.setText(ad.getHeadline());
        callToActionView.setText(ad.getCallToAction());
        descView.setText(ad.getBody());
        installAdView.setNativeAd(ad);
        return installAdView;
    }

    /**
     * Works like the install variant, but the call-to-action text is a fixed string resource
     * rather than the ad's own text. The logo goes into the icon view without being registered as
     * an asset view.
     */
    public NativeContentAdView createContentAdView(NativeContentAd ad) {
        NativeContentAdView contentAdView = (NativeContentAdView) LayoutInflater
                .from(getApplicationContext()).inflate(
                        R.layout.theme_store_detail_ad_admob_content_ad_view, null, false);
        TextView titleView = contentAdView.findViewById(R.id.ad_title);
        TextView descView = contentAdView.findViewById(R.id.ad_desc);
        Button callToActionView = contentAdView.findViewById(R.id.ad_button);
        ImageView logoView = contentAdView.findViewById(R.id.ad_icon);
        contentAdView.setCallToActionView(callToActionView);
        contentAdView.setHeadlineView(titleView);
        contentAdView.setBodyView(descView);
        if (ad.getLogo() != null)
            Glide.with(logoView.getContext()).load(ad.getLogo().getUri())
                    .into(logoView);
        titleView.setText(ad.getHeadline());
        callToActionView.setText(R.string.theme_store_ad_label_go);
        descView.setText(ad.getBody());
        contentAdView.setNativeAd(ad);
        return contentAdView;
    }

    /**
     * Binds the theme without designer information.
     */
    protected void bindThemeBasic(Context context, String title, String previewUrl,
                                  String packageName) {
        bindTheme(context, title, previewUrl, packageName, null);
    }

    /**
     * Stores the package name and loads the preview centre-cropped, with a placeholder colour
     * shown while loading and on error. The download button is enabled only when the package is
     * not installed; otherwise it gets the downloaded background.
     */
    protected void bindTheme(Context context, String title, String previewUrl,
                             String packageName, Designer designer) {
        this.packageName = packageName;
        if (showPreview() && previewImage != null) {
            DrawableRequestBuilder drawableRequestBuilder = Glide.with(App.getContext())
                    .load(previewUrl);
            drawableRequestBuilder.centerCrop();
            drawableRequestBuilder.placeholder(R.color.theme_store_image_place_holder);
            drawableRequestBuilder.error(R.color.theme_store_image_place_holder);
            drawableRequestBuilder.into(previewImage);
        }

        if (PackageUtil.isInstalled(context, packageName)) {
            downloadButton.setEnabled(false);
            downloadButton.setBackgroundResource(R.drawable.sticker_downloaded_button_bg);
        } else {
            downloadButton.setEnabled(true);
            downloadButton.setBackgroundResource(R.drawable.btn_primary_background);
        }
    }
}
