/*
 * Coordinates interstitial, banner and native ad loading and display for placements identified by
 * AdPlacement ordinals. Interstitial and banner items are cached per unit in interstitialAds and
 * created on first use by createAdItem. Their ad unit ids are resolved from string-resource names
 * in admobAdUnitKeys and fbAdUnitKeys, so initAdUnitKeys has to run before those names can be
 * found. Native ads live in nativeAds under nativeLock; loadNativeAd fills them and getNativeAd
 * hands each one out once. The show and load methods return early when the "noAd" shared
 * preference is true, and many also require canShowAd. The static adState and adShowing fields
 * track one interstitial at a time across all callers.
 */
package com.bralerix.plugin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core.base.analytics.Analytics;
import core.base.util.DeviceUtil;
import core.base.util.Logger;
import core.base.util.NetworkUtil;
import core.base.util.PackageUtil;
import core.base.util.StringUtil;
import core.ads.event.model.EventParams;
import core.ads.sdk.AdConfig;
import core.ads.sdk.ad.AdCallback;
import core.ads.sdk.ad.AdItem;
import core.ads.sdk.ad.AdLoadListener;
import core.ads.sdk.ad.AdLoader;
import core.ads.sdk.ad.AdMode;
import core.ads.sdk.ad.AdNetwork;
import core.ads.sdk.ad.AdPlacement;

import app.prefs.SharedPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.bralerix.plugin.activity.AdmobInterstitialActivity;

/**
 * AdManager display ins or admob ad whith different policy
 */

public class AdManager {

    /**
     * Application context taken from App.getContext() in the constructor. It is used for
     * preference reads, network checks, resource-name lookups, analytics and local broadcasts.
     */
    private Context context;

    /**
     * Toggled by showSplashOnce so the splash ad is requested only on every second call;
     * isNotSkipping reports its inverse.
     */
    private boolean skipNextLoad = false;

    /**
     * Native ad holders keyed by placement ordinal. This is null when native ads are disabled in
     * AdConfig, so every access sits behind an AdConfig.nativeAdEnabled check.
     */
    static final SparseArray<NativeAdHolder> nativeAds = AdConfig.nativeAdEnabled ? new SparseArray<NativeAdHolder>() : null;
    /**
     * Guards all reads and writes of nativeAds in this class.
     */
    static final Object nativeLock = new Object();

    /**
     * One cached AdItem per placement ordinal, shared by interstitial and banner loading. An item
     * is created once and then reused, so its load counter carries across requests.
     */
    public static SparseArray<AdItem> interstitialAds = new SparseArray<>();


    //fb ad unit ids
    public static SparseArray<String> fbAdUnitKeys = new SparseArray<>();
    /**
     * key : ad unit, value : name of the admob ad unit id resource
     */
    public static SparseArray<String> admobAdUnitKeys = new SparseArray<>();

    /**
     * Lifecycle of the current interstitial. isAdIdle treats UNDEFINED, SHOWED and FAILED as idle,
     * and isAdReady needs LOADED.
     */
    enum AdState {
        UNDEFINED,
        LOADING,
        LOADED,
        SHOWED,
        FAILED
    }

    /**
     * Ordinal of an AdMode value. showAd routes Native_ins differently from every other mode when
     * the package check passes.
     */
    public int adMode = AdMode.Integrated_ins.ordinal();

    /**
     * ad loading state
     */
    public enum AdLoadState {
        AD_LOADING, AD_LOADED
    }

    private Handler mainHandler;
    private static AdManager instance;
    /**
     * Static, so shared by every caller. resetState sets it to UNDEFINED and showInterstitial sets
     * SHOWED after a successful show.
     */
    static AdState adState = AdState.UNDEFINED;
    /**
     * Set while an interstitial is taken to be on screen. showInterstitial refuses another show
     * while it is set, and showAdOrSkip does the same for Ins_splash; both clear it when refusing.
     */
    public static boolean adShowing = false;

    /**
     * load ad for the given unit
     */
    public void showAd(int adUnit, AdCallback adCallback) {
        Logger.info("adUnit:" + AdPlacement.values()[adUnit].name());
        if (!canShowAd() || !isValidUnit(adUnit)) return;
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return;
        }
        // Reuses the cached item for the unit or creates one. A new item starts with zero load
        // times, and the put stores it so later calls and showLoadedAd find it.
        AdItem adItem;
        if (interstitialAds.get(adUnit) != null) {
            adItem = interstitialAds.get(adUnit);
        } else {
            adItem = createAdItem(adUnit);
        }
        if (adItem == null) return;
        if (interstitialAds.get(adUnit) == null) {
            adItem.setLoadTimes(0);
        }
        interstitialAds.put(adUnit, adItem);
        // When this package is installed, the mode picks the path. In Native_ins mode only
        // Ins_locker and Ins_back load an interstitial; outside that mode the four native
        // placements go to onAdPrepared and the rest load. Without the package, every unit loads
        // an interstitial. Example: Native_ins mode with Native_home goes to onAdPrepared.
        if (PackageUtil.isInstalled(context, "com.facebook.katana")) {
            if (adMode == AdMode.Native_ins.ordinal()) {
                if (adUnit == AdPlacement.Ins_locker.ordinal() || adUnit == AdPlacement.Ins_back.ordinal()) {
                    loadInterstitialAd(context, adItem, adCallback);
                } else {
                    onAdPrepared(context, adItem, adCallback);
                }
            } else {
                if (isNativeUnit(adUnit)) {
                    onAdPrepared(context, adItem, adCallback);
                } else {
                    loadInterstitialAd(context, adItem, adCallback);
                }
            }
        } else {
            loadInterstitialAd(context, adItem, adCallback);
        }
    }

    /**
     * True only while a holder for the unit exists in AD_LOADING state; loadNativeAd uses this to
     * skip a second request. Callers must already have checked nativeAdEnabled, because nativeAds
     * is null otherwise.
     */
    private boolean isAdLoading(int adUnit) {
        NativeAdHolder holder;
        synchronized (nativeLock) {
            holder = nativeAds.get(adUnit);
            return holder != null && holder.loadState == AdLoadState.AD_LOADING;
        }
    }

    /**
     * Only these four placements count as native here. Other Native_* placements registered in
     * initAdUnitKeys take the interstitial branch of showAd.
     */
    private boolean isNativeUnit(int adUnit) {
        return AdPlacement.Native_recommend.ordinal() == adUnit || AdPlacement.Native_back.ordinal() == adUnit
                || AdPlacement.Native_home.ordinal() == adUnit || AdPlacement.Native_locker.ordinal() == adUnit;
    }

    /**
     * Combines the AdConfig switch from isShowAd with the network state; a false result logs both
     * values.
     */
    private boolean canShowAd() {
        if (!isShowAd() || !NetworkUtil.isConnected(context)) {
            Logger.info("cannot show load ad due to : isShowAd:" + isShowAd()
                    + "is network connected:" + NetworkUtil.isConnected(context));
            return false;
        }
        return true;
    }

    /**
     * showSplash calls this before a new splash request, so isAdIdle becomes true and adShowing no
     * longer blocks a show.
     */
    private void resetState() {
        adState = AdState.UNDEFINED;
        adShowing = false;
    }

    public void onAdPrepared(Context context, AdItem adItem, AdCallback adCallback) {
    }


    /**
     * Private, so instances come only from getInstance, which creates one on its first call and
     * returns the same one afterwards.
     */
    private AdManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = App.getContext();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * init admob ad unit id keys
     */
    public void initAdUnitKeys() {
        // The values are string resource names, not ids; resolveAdUnitId looks them up by name
        // when they are used. Several placements share a name: Native_Boosting and
        // Native_Battery_Boosting both map to admob_native_id_notificationbar.
        admobAdUnitKeys.put(AdPlacement.Ins_splash.ordinal(), "banner_ad_unit_id_default");
        admobAdUnitKeys.put(AdPlacement.Ins_active.ordinal(), "banner_ad_unit_id_interstitial");
        admobAdUnitKeys.put(AdPlacement.Banner_main.ordinal(), "banner_ad_unit_id_banner");
        admobAdUnitKeys.put(AdPlacement.Banner_main_default.ordinal(), "banner_ad_unit_id_banner_default");
        // The two theme-apply native keys are registered only when native ads are enabled, so
        // otherwise getAdUnitId returns null for them.
        if (AdConfig.nativeAdEnabled) {
            admobAdUnitKeys.put(AdPlacement.Native_Theme_Apply.ordinal(), "admob_native_id_theme_apply");
            admobAdUnitKeys.put(AdPlacement.Native_Theme_Apply_Default.ordinal(), "admob_native_id_theme_apply_default");
        }
        admobAdUnitKeys.put(AdPlacement.Native_Guide_Exit.ordinal(), "admob_native_id_exit_guide");
        admobAdUnitKeys.put(AdPlacement.Native_Guide_Exit_Default.ordinal(), "admob_native_id_exit_guide_default");
        admobAdUnitKeys.put(AdPlacement.Native_Boosting.ordinal(), "admob_native_id_notificationbar");
        admobAdUnitKeys.put(AdPlacement.Native_Boosting_Default.ordinal(), "admob_native_id_notificationbar_default");
        admobAdUnitKeys.put(AdPlacement.Native_Boost_done.ordinal(), "admob_native_id_notificationbar_done");
        admobAdUnitKeys.put(AdPlacement.Native_Boost_done_Default.ordinal(), "admob_native_id_notificationbar_done_default");
        admobAdUnitKeys.put(AdPlacement.Native_Battery_Boosting.ordinal(), "admob_native_id_notificationbar");
        admobAdUnitKeys.put(AdPlacement.Native_Battery_Boosting_Default.ordinal(), "admob_native_id_notificationbar_default");
        admobAdUnitKeys.put(AdPlacement.Native_Battery_Boost_done.ordinal(), "admob_native_id_notificationbar_done");
        admobAdUnitKeys.put(AdPlacement.Native_Battery_Boost_done_Default.ordinal(), "admob_native_id_notificationbar_done_default");
        admobAdUnitKeys.put(AdPlacement.Native_Theme_Store_Splash.ordinal(), "admob_native_id_theme_store_splash");
        admobAdUnitKeys.put(AdPlacement.Native_Theme_Store_Splash_Default.ordinal(), "admob_native_id_theme_store_splash_default");
        admobAdUnitKeys.put(AdPlacement.Native_Theme_Store_Detail.ordinal(), "admob_native_id_theme_store_detail");
        admobAdUnitKeys.put(AdPlacement.Native_Theme_Store_Detail_Default.ordinal(), "admob_native_id_theme_store_detail_default");
        admobAdUnitKeys.put(AdPlacement.Native_Try_Out_KB_Boosting.ordinal(), "admob_native_id_try_out_kb_boosting");
        admobAdUnitKeys.put(AdPlacement.Native_Try_Out_KB_Boosting_Default.ordinal(), "admob_native_id_try_out_kb_boosting_default");
        admobAdUnitKeys.put(AdPlacement.Native_Try_Out_KB_Boost_done.ordinal(), "admob_native_id_try_out_kb_boost_done");
        admobAdUnitKeys.put(AdPlacement.Native_Try_Out_KB_Boost_done_Default.ordinal(), "admob_native_id_try_out_kb_boost_done_default");
    }

    /**
     * A holder that is still loading has no nativeAd, so this returns false until the load
     * finishes. With native ads off in the config it is always false.
     */
    public final boolean hasNativeAd(int adUnit) {
        boolean hasNative;
        synchronized (nativeLock) {
            NativeAdHolder holder = AdConfig.nativeAdEnabled ? nativeAds.get(adUnit) : null;
            hasNative = (holder != null && holder.nativeAd != null);
        }
        return hasNative;
    }

    /**
     * Reads only the AdConfig switch; canShowAd adds the network check.
     */
    public boolean isShowAd() {
        return AdConfig.adEnabled;
    }

    /**
     * create ad item for the given unit
     */

    public static AdItem createAdItem(int adUnit) {
        // Out-of-range units return null, and callers treat that as nothing to load. Ids come from
        // the key maps, so a unit without a registered key gets a null id. The network type set
        // here is later replaced with Admob by loadInterstitialAd and showAdmobInterstitial.
        if (adUnit >= 0 && adUnit < AdPlacement.values().length) {
            AdItem adItem = new AdItem();
            adItem.setAdUnitName(AdPlacement.values()[adUnit].name());
            adItem.setFacebookAdUnitId(resolveAdUnitId(fbAdUnitKeys.get(adUnit)));
            adItem.setAdmobAdUnitId(resolveAdUnitId(admobAdUnitKeys.get(adUnit)));
            adItem.setAdType(AdNetwork.Facebook.name());
            return adItem;
        }
        return null;
    }

    /**
     * Same range test as createAdItem; the log records the rejected value and the placement count.
     */
    private boolean isValidUnit(int adUnit) {
        if (adUnit >= 0 && adUnit < AdPlacement.values().length) {
            return true;
        }
        Logger.info("adUnit is invalid:" + adUnit + " ad size is:" + AdPlacement.values().length);
        return false;
    }


    /**
     * get current ad id according to current adUnit place
     */
    public String getAdUnitId(int adUnit) {
        // Only the AdMob key map is consulted. The result is null when the unit has no key.
        return resolveAdUnitId(admobAdUnitKeys.get(adUnit));
    }

    /**
     * if no ad is loading or ready, then return true
     */
    public boolean isAdIdle() {
        // FAILED and SHOWED count as idle, so after a failed or finished ad, showSplashOnce may
        // request again.
        return adState != AdState.LOADING && adState != AdState.LOADED;
    }

    /**
     * if ad is not skipped
     *
     * @return signal skipNextLoad
     */
    public boolean isNotSkipping() {
        return !skipNextLoad;
    }

    /**
     * ad is ready if state is loaded and adShowing is false
     *
     * @return true if state is loaded and ad is not showing
     */
    public boolean isAdReady() {
        return adState == AdState.LOADED && !adShowing;
    }

    /**
     * A null or empty key gives null without any lookup. Otherwise the key is resolved as a string
     * resource name through the singleton's context, so this static method calls getInstance and
     * may create the manager.
     */
    public static String resolveAdUnitId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return StringUtil.getStringByName(getInstance().context, key);
        }
    }

    /**
     * request ad with listener
     */
    public void showAdWithListener(int adUnit, final AdLoadListener adLoadListener) {
        Logger.info("adUnit:" + AdPlacement.values()[adUnit].name());
        if (!canShowAd() || !isValidUnit(adUnit)) return;
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return;
        }
        // The unit is only validated here; the request goes to AdLoader.requestAd with the
        // listener and does not carry the unit.
        AdLoader.requestAd(adLoadListener);
    }

    /**
     * Alternates on skipNextLoad. The first call only arms the flag and returns false; the next
     * call clears it and starts showSplash if no ad is loading or loaded. Example: calls 1, 2 and
     * 3 return false, true (when idle) and false.
     */
    public boolean showSplashOnce(AdLoadListener adLoadListener) {
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return false;
        }
        if (skipNextLoad) {
            skipNextLoad = false;
            if (isAdIdle()) {
                showSplash(adLoadListener);
                return true;
            }
        } else {
            skipNextLoad = true;
        }
        return false;
    }

    /**
     * If the loader shows nothing, this falls back to the cached Ins_splash interstitial. The
     * return value is that fallback's result.
     */
    public boolean showInterstitial(AdCallback adCallback, boolean isFull) {
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return false;
        }
        // When ads cannot show, the callback still gets onAdClosed and adShowing is cleared.
        if (!canShowAd()) {
            adShowing = false;
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            return false;
        }
        if (!adShowing) {

            // isFull chooses between AdLoader's full-screen show and its interstitial show; the
            // boolean result becomes adShowing.
            if (isFull) {
                adShowing = AdLoader.showFullScreenAd(context);
            } else {
                adShowing = AdLoader.showInterstitialAd(context);
            }
            if (adShowing) {
                adState = AdState.SHOWED;
                return true;
            } else {
                return showLoadedAd(AdPlacement.Ins_splash.ordinal(), adCallback, isFull);
            }
        } else {
            // An ad already marked as showing is not shown again; the callback is closed and the
            // flag is cleared.
            Logger.info("cannot show load ad due to : isShowAd: false");
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            adShowing = false;
            return false;

        }

    }

    /**
     * load interstitial ad for the given unit
     */

    public void loadAndShow(int adUnit, AdLoadListener adLoadListener) {
        Logger.info("adUnit:" + AdPlacement.values()[adUnit].name());
        if (!canShowAd() || !isValidUnit(adUnit)) return;
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return;
        }
        AdItem adItem;
        if (interstitialAds.get(adUnit) != null) {
            adItem = interstitialAds.get(adUnit);
        } else {
            adItem = createAdItem(adUnit);
        }
        if (adItem == null) return;
        if (interstitialAds.get(adUnit) == null) {
            adItem.setLoadTimes(0);
        }
        interstitialAds.put(adUnit, adItem);

        // Only loads. The item stays in interstitialAds, and showing it later is left to
        // showLoadedAd or showAdOrSkip.
        loadInterstitialAd(context, adItem, adLoadListener);
    }

    /**
     * whether the admob interstitial of the given unit is loaded
     */
    public boolean isInterstitialLoaded(int adUnit) {
        if (!isValidUnit(adUnit)) {
            return false;
        }
        AdItem adItem = interstitialAds.get(adUnit);
        if (adItem == null) {
            return false;
        }
        // True only when the cached item holds an InterstitialAd that the SDK reports as loaded;
        // any other object stored as the ad gives false.
        return adItem.getAd() != null && adItem.getAd() instanceof InterstitialAd
                && ((InterstitialAd) adItem.getAd()).isLoaded();
    }

    /**
     * show ad if load success, if not, then skip
     *
     * @param adUnit
     * @param adCallback
     */
    public boolean showAdOrSkip(int adUnit, AdLoadListener adCallback, boolean isFull) {
        // The return value is adShowing, which showLoadedAd updates only for
        // Ins_active, Ins_splash and Ins_back.
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return false;
        }
        if (!canShowAd()) {
            adShowing = false;
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            return adShowing;
        }
        // Only Ins_splash is blocked by an ad that is already showing; every other unit goes on to
        // showLoadedAd.
        if (adShowing && adUnit == AdPlacement.Ins_splash.ordinal()) {
            Logger.info("cannot show load ad due to : isShowAd: false");
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            adShowing = false;
        } else {
            // showLoadedAd calls back by itself once the unit has an item; without one, this does.
            if (!showLoadedAd(adUnit, adCallback, isFull) && interstitialAds.get(adUnit) == null) {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }
        }
        return adShowing;
    }

    /**
     * Never set in this class. While it is false, loadBanner sets the view to GONE before loading
     * and passes true to onAdRequested.
     */
    boolean bannerHidden = false;

    public void loadBanner(int adUnit, final AdView adView, final AdCallback adCallback) {
        if (!canShowAd() || !isValidUnit(adUnit)) return;
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return;
        }
        if (adView == null) return;
        Logger.info(AdPlacement.values()[adUnit].name());
        AdItem adItem = interstitialAds.get(adUnit) != null ?
                interstitialAds.get(adUnit) : createAdItem(adUnit);
        final boolean needCallBack = adCallback != null;
        if (adItem == null) return;
        // Banners need an AdMob id; a unit without one returns before its item is cached.
        if (TextUtils.isEmpty(adItem.getAdmobAdUnitId())) return;
        if (interstitialAds.get(adUnit) == null) {
            adItem.setLoadTimes(0);
        }
        interstitialAds.put(adUnit, adItem);
        if (!bannerHidden) {
            adView.setVisibility(View.GONE);
        }
        // Size and unit id are set on the view before loadAd. The listener receives the item, the
        // start time and the view.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adItem.getAdmobAdUnitId());
        final long startLoad = System.currentTimeMillis();
        adView.setAdListener(new BannerAdListener(this, adItem, needCallBack, adCallback, startLoad, adView));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("504866E3802D7F7E2CE7F3194094A892").build();
        adView.loadAd(adRequest);
        if (needCallBack) adCallback.onAdRequested(!bannerHidden);
    }

    /**
     * Each call builds a fresh InterstitialAd for the item's AdMob id and increments the item's
     * load counter after loadAd. The first load therefore makes the counter 1 and a reload makes
     * it 2, which are the values handleAdResult checks for Ins_splash.
     */
    public void loadInterstitialAd(final Context context, final AdItem adItem, final AdCallback adCallback) {
        // Preferences are read with the manager's context, while the ad is built with the caller's
        // context.
        if (SharedPrefs.getBoolean(this.context, "noAd", false)) {
            return;
        }
        if (adItem == null) return;
        // Without an AdMob id nothing is requested and the callback receives no call.
        if (TextUtils.isEmpty(adItem.getAdmobAdUnitId())) {
            Logger.info("getAdmobAdUnitId is null");
            return;
        }
        adItem.setAdType(AdNetwork.Admob.name());
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adItem.getAdmobAdUnitId());
        final long startLoad = System.currentTimeMillis();
        interstitialAd.setAdListener(new AdMobInterstitialListener(this, adItem, startLoad, interstitialAd, adCallback, context));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        adItem.setLoadTimes(adItem.getLoadTimes() + 1);
        if (adCallback != null) {
            adCallback.onAdRequested(true);
        }
    }

    /**
     * Shows the cached item's interstitial only when it is a loaded InterstitialAd; any other case
     * with an item present closes the callback and returns false. A missing item returns false
     * without calling back, which is why showAdOrSkip closes the callback itself in that case.
     */
    public boolean showLoadedAd(int adUnit, AdCallback adCallback, boolean isFull) {
        if (!isValidUnit(adUnit)) return false;
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return false;
        }
        AdItem adItem = interstitialAds.get(adUnit);
        if (adItem == null) {
            Logger.info("cannot show ad since ad is null");
            adShowing = false;
            return false;
        }
        // The callback is stored on the item so showAdmobInterstitial and the reload it starts can
        // reach it.
        adItem.setAdCallback(adCallback);
        if (adItem.getAd() != null) {
            if (adItem.getAd() instanceof InterstitialAd) {
                InterstitialAd interstitialAd = (InterstitialAd) adItem.getAd();
                if (interstitialAd.isLoaded()) {
                    Logger.info("show admob ad");
                    // Only Ins_active, Ins_splash and Ins_back update adShowing; other units show
                    // without touching it.
                    if (adItem.getAdUnitName().equalsIgnoreCase(AdPlacement.Ins_active.name())
                            || adItem.getAdUnitName().equalsIgnoreCase(AdPlacement.Ins_splash.name()) ||
                            adItem.getAdUnitName().equalsIgnoreCase(AdPlacement.Ins_back.name())) {
                        adShowing = showAdmobInterstitial(adItem);
                        return adShowing;
                    } else {
                        return showAdmobInterstitial(adItem);
                    }
                } else {
                    if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClosed();
                    return false;
                }
            } else {
                if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClosed();
                return false;
            }
        } else {
            if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClosed();
            return false;
        }
    }

    /**
     * Sends the language together with the item's duration, state, load count, network type, unit
     * name and reload count as one analytics event. It then calls reset on the item, so anything
     * read from the item after this call sees the reset values.
     */
    public void logAdEvent(String type, String det, AdItem adItem) {
        EventParams eventParams = new EventParams();
        eventParams.put("lan", DeviceUtil.getLanguage(context));
        eventParams.put("duration", "" + adItem.getDuration());
        eventParams.put("state", "" + adItem.getState());
        eventParams.put("times", "" + adItem.getLoadTimes());
        eventParams.put("adType", adItem.getAdType());
        eventParams.put("ad_unit", adItem.getAdUnitName());
        eventParams.put("reload_count", "" + adItem.getReloadCount());
        Analytics.logEvent(context, type, det, eventParams);
        Logger.debug("layout:" + type + "\nitem" + det + "\n" + adItem.toString());
        adItem.reset();
    }

    void handleAdResult(AdItem adItem) {
        // The splash result is broadcast only for the first load (load times 1), or for the second
        // load when a reload was counted (load times 2 and a non-zero reload count). Example: load
        // times 2 with reload count 0 sends nothing.
        if (AdPlacement.Ins_splash.name().equals(adItem.getAdUnitName())) {
            if (adItem.getLoadTimes() == 1 || (adItem.getLoadTimes() == 2 &&
                    adItem.getReloadCount() != 0)) {
                if (adItem.getState()) {
                    sendBroadcast("ad_loaded");
                } else {
                    sendBroadcast("ad_failed_to_load");
                }
            }
        } else if (AdPlacement.Native_recommend.name().equals(adItem.getAdUnitName())) {
            if (adItem.getState()) {
                sendBroadcast("com.bralerix.plugin.ad_load_success");
            }
        }
    }

    public void preloadNative(Context context, int adUnit, AdLoadListener adLoadListener) {
        if (!AdConfig.nativeAdEnabled) return;
        // Preloads with a retry count of 3, which is passed on to AdLoader.
        loadNativeAd(context, adUnit, adLoadListener, 3);
    }


    public void loadNativeAd(Context context, final int adUnit, final AdLoadListener adLoadListener, int retryCount) {
        if (SharedPrefs.getBoolean(this.context, "noAd", false)) {
            return;
        }
        if (AdConfig.nativeAdEnabled && canShowAd() && isValidUnit(adUnit)) {
            // An ad that is already loaded is reported to the listener at once, and no request is
            // made.
            if (hasNativeAd(adUnit)) {
                if (adLoadListener != null) adLoadListener.onAdLoaded();
                return;
            }
            // While a request for the unit is in flight, later calls return without notifying
            // their listeners.
            if (isAdLoading(adUnit)) return;
            // The loading holder is inserted before the SDK call so isAdLoading can see it; remove
            // followed by append replaces any older holder for the unit.
            final NativeAdHolder adHolder = new NativeAdHolder();
            adHolder.loadState = AdLoadState.AD_LOADING;
            adHolder.nativeAd = null;
            synchronized (nativeLock) {
                nativeAds.remove(adUnit);
                nativeAds.append(adUnit, adHolder);
            }
            // The unit id is resolved through the AdMob key map, so a unit without a key passes a
            // null id. The failure listener also receives the holder.
            final String unitId = AdManager.getInstance().getAdUnitId(adUnit);
            AdLoader.loadNativeAd(context, unitId, new NativeLoadSuccessListener(this, adUnit, unitId, adLoadListener),
                    new NativeLoadFailListener(this, adUnit, unitId, adLoadListener, adHolder),
                    new NativeLoadCallback(this,adLoadListener,adUnit),retryCount);
        }
    }

    /**
     * Opens AdmobInterstitialActivity with the unit as an extra, but only when a native ad is
     * loaded. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. Without a loaded ad
     * this returns false and the callback is not called.
     */
    public boolean showNativeAdActivity(int id,Context context, AdCallback adCallback) {
        if (SharedPrefs.getBoolean(this.context, "noAd", false)) {
            return false;
        }
        if (AdConfig.nativeAdEnabled) {
            if (!canShowAd()) {
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
                return false;
            }
            if (hasNativeAd(id)) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, AdmobInterstitialActivity.class);
                bundle.putInt("EXTRA_KEY_NATIVE_AD_ID", id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Activity variant that waits for a result under requestCode. It does not check
     * nativeAdEnabled itself, because hasNativeAd already gives false when native ads are off.
     */
    public boolean startAdActivity(int id,Activity activity, AdCallback adCallback, int requestCode) {
        if (SharedPrefs.getBoolean(this.context, "noAd", false)) {
            return false;
        }
        if (!canShowAd()) {
            if (adCallback != null) {
                adCallback.onAdClosed();
            }
            return false;
        }
        if (hasNativeAd(id)) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(activity, AdmobInterstitialActivity.class);
            bundle.putInt("EXTRA_KEY_NATIVE_AD_ID", id);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Load state and result for one native placement: AD_LOADING with a null ad while a request
     * runs.
     */
    class NativeAdHolder {
        NativeAd nativeAd;
        AdLoadState loadState = null;
    }

    public void showSplash(final AdLoadListener adLoadListener) {
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return;
        }
        // Clearing state first means an old showing flag cannot block the new splash;
        // SplashAdCallback wraps the caller's listener.
        resetState();
        showAdWithListener(AdPlacement.Ins_splash.ordinal(), new SplashAdCallback(this, adLoadListener));
    }

    public boolean showAd(AdCallback adCallback, boolean isFull) {
        if (SharedPrefs.getBoolean(context, "noAd", false)) {
            return false;
        }
        // Clearing adShowing first means this path never reaches the already-showing branch of
        // showInterstitial.
        adShowing = false;
        return showInterstitial(adCallback, isFull);
    }

    /**
     * get native ad
     */
    public final NativeAd getNativeAd(int adUnit) {
        NativeAd nativeAd;
        if (AdConfig.nativeAdEnabled) {
            synchronized (nativeLock) {
                NativeAdHolder holder = nativeAds.get(adUnit);
                nativeAd = (holder == null ? null : holder.nativeAd);
                // A returned ad is removed, so each loaded native ad is handed out once and
                // hasNativeAd turns false. A holder that is still loading stays in place.
                if (nativeAd != null) {
                    nativeAds.remove(adUnit);
                }
            }
        } else {
            nativeAd = null;
        }
        return nativeAd;
    }

    /**
     * Sets a display listener, shows the ad, reports onAdOpened, logs an impression and at once
     * starts loading the next interstitial on the same item. An item without an ad, or any
     * exception including a failed cast, closes the callback and returns false.
     */
    private boolean showAdmobInterstitial(AdItem adItem) {
        try {
            Logger.info(adItem.getAdUnitName());
            InterstitialAd interstitialAd = (InterstitialAd) adItem.getAd();
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new InterstitialAdListener(this, adItem));
                interstitialAd.show();
                if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdOpened();
                adItem.setState(true);
                adItem.setAdType(AdNetwork.Admob.name());
                logAdEvent("adIns", "impression", adItem);
                // The reload reuses the item, so its load counter goes up again with each show.
                loadInterstitialAd(context, adItem, adItem.getAdCallback());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adItem.getAdCallback() != null) adItem.getAdCallback().onAdClosed();
        return false;
    }

    public void sendBroadcast(String action) {
        Logger.info(action);
        // Sent only inside the app through LocalBroadcastManager; the intent carries the action
        // and no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
