/*
 * Exercises the AdManager singleton on Robolectric. It covers native preload deduplication and
 * hand-off to the ad activity, splash interstitial show and reload, and local broadcasts for
 * splash loads. It also covers banner visibility, the noAd preference, a missing network, the
 * splash fallback and AdLoaderFactory's choice of helper. Each test starts from a reset instance
 * and reset static maps, state and showing flag, with AdRequest's static switches scripting load
 * results. Recorder logs callback names in order so exact sequences can be compared.
 */
package com.bralerix.plugin.manager;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.themestore.ThemeStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.emoji.emojione.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import core.ads.sdk.ad.AdLoadListener;
import core.ads.sdk.ad.AdLoader;
import core.ads.sdk.ad.AdPlacement;
import lib.plugin.core.AdConfig;
import lib.plugin.core.loader.AdHelper;
import lib.plugin.core.loader.BasicAdHelper;
import lib.plugin.core.loader.MultiAdHelper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Placements are passed as their enum ordinals, the int ids the manager's methods take.
     */
    private static final int SPLASH = AdPlacement.Ins_splash.ordinal();
    private static final int EXIT = AdPlacement.Native_Guide_Exit.ordinal();
    private final Application app = RuntimeEnvironment.getApplication();
    private AdManager ads;

    /**
     * Each callback appends its own name; onAdResult also appends its boolean, giving entries such
     * as "result:true".
     */
    static class Recorder extends AdLoadListener {
        final List<String> events = new ArrayList<>();

        @Override public void onAdRequested(boolean visible) { events.add("requested"); }
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailedToLoad() { events.add("failed"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdResult(boolean success) { events.add("result:" + success); }
    }

    /** The singleton and its static state outlive a test: start each test from a fresh manager. */
    @Before
    public void freshManager() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdManager.interstitialAds.clear();
        AdManager.nativeAds.clear();
        AdManager.adState = AdManager.AdState.UNDEFINED;
        AdManager.adShowing = false;
        // With no failures queued and no-fill off, every load succeeds unless a test changes
        // these.
        AdRequest.failNextLoads(0);
        AdRequest.noFill = false;
        ads = AdManager.getInstance();
    }

    private static void idle() {
        // One second of simulated main-looper time, enough for queued test loads to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> broadcasts() {
        final List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter("ad_loaded");
        filter.addAction("ad_failed_to_load");
        // The receiver is registered with the application's local broadcast manager, and the
        // returned list fills up as matching broadcasts arrive.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        return actions;
    }

    @Test
    public void nativeLoadIsDeduplicatedStoredAndHandedOutOnceToTheAdActivity() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        ads.preloadNative(app, EXIT, first);
        // A second request for the same id while the first is still pending; the assertions below
        // show it gets no callbacks of its own.
        ads.loadNativeAd(app, EXIT, second, 0);
        // Nothing is stored until the looper has run the load.
        assertFalse(ads.hasNativeAd(EXIT));
        idle();
        assertEquals(asList("loaded", "result:true"), first.events);
        assertTrue(second.events.isEmpty());
        assertTrue(ads.hasNativeAd(EXIT));

        // After the hand-off the stored ad is gone, so a second ad activity built from the same
        // intent finishes at once.
        assertTrue(ads.showNativeAdActivity(EXIT, app, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        AdmobInterstitialActivity shown = Robolectric.buildActivity(AdmobInterstitialActivity.class, intent).setup().get();
        assertFalse(shown.isFinishing());
        assertTrue(((TextView) shown.findViewById(R.id.ad_title)).getText().toString().startsWith("Test Ad"));
        assertEquals("Install", ((TextView) shown.findViewById(R.id.ad_cta_btn)).getText().toString());
        assertFalse(ads.hasNativeAd(EXIT));
        assertNull(ads.getNativeAd(EXIT));
        assertTrue(Robolectric.buildActivity(AdmobInterstitialActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void splashInterstitialShowsReloadsQuietlyAndIsSkippedWhileShowing() {
        List<String> actions = broadcasts();
        Recorder callback = new Recorder();
        ads.showAd(SPLASH, callback);
        idle();
        assertTrue(ads.isInterstitialLoaded(SPLASH));
        assertTrue(ads.isAdReady());

        // A successful show sets the static adShowing flag, which later calls in this test depend
        // on.
        assertTrue(ads.showLoadedAd(SPLASH, callback, true));
        assertTrue(AdManager.adShowing);
        idle();
        // After the show the item loads again (load 2, no reload count): no second broadcast.
        assertEquals(asList("requested", "loaded", "opened", "requested", "closed", "loaded"), callback.events);
        // Two loads happened, yet only the first produced an ad_loaded broadcast.
        assertEquals(asList("ad_loaded"), actions);

        Recorder skipped = new Recorder();
        // While adShowing is still set, the call is refused, reports closed once and clears the
        // flag, so the identical call just after succeeds.
        assertFalse(ads.showAdOrSkip(SPLASH, skipped, true));
        assertEquals(asList("closed"), skipped.events);
        assertFalse(AdManager.adShowing);
        assertTrue(ads.showAdOrSkip(SPLASH, skipped, true));
    }

    @Test
    public void nativeAdsOffInTheConfigStartNoAdActivity() {
        ads.preloadNative(app, EXIT, null);
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The static switch is restored in finally so a failed assertion cannot leave native ads
        // disabled for later tests.
        core.ads.sdk.AdConfig.nativeAdEnabled = false;
        try {
            assertFalse(ads.startAdActivity(EXIT, activity, null, 0));
        } finally {
            core.ads.sdk.AdConfig.nativeAdEnabled = true;
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showFallsBackToTheSplashInterstitialAndCallsBackOnce() {
        ReflectionHelpers.setStaticField(AdLoader.class, "integratedAd", null);
        ads.showAd(SPLASH, new Recorder());
        Recorder early = new Recorder();
        // Not loaded yet: nothing shows, and each call reports closed once.
        assertFalse(ads.showAd(early, true));
        assertFalse(ads.showAdOrSkip(SPLASH, early, true));
        // Each refused call reports closed exactly once.
        assertEquals(asList("closed", "closed"), early.events);
        idle();
        // After idling, the splash interstitial has loaded, so the call without a placement can
        // show it.
        assertTrue(ads.showAd(new Recorder(), true));
    }

    @Test
    public void failedSplashLoadsBroadcastOnlyOnLoadsOneAndTwo() {
        List<String> actions = broadcasts();
        // The first two loads fail and the third succeeds.
        AdRequest.failNextLoads(2);
        // Load 1 fails and is loaded once more (load 2, reload count 1), which fails too.
        ads.loadAndShow(SPLASH, new Recorder());
        idle();
        assertFalse(ads.isInterstitialLoaded(SPLASH));
        // This call is load 3, which succeeds without adding a broadcast.
        ads.loadAndShow(SPLASH, new Recorder());
        idle();
        assertTrue(ads.isInterstitialLoaded(SPLASH));
        assertEquals(asList("ad_failed_to_load", "ad_failed_to_load"), actions);
    }

    @Test
    public void showSplashOnceAlternatesAndTheLoadedSplashShows() {
        Recorder splash = new Recorder();
        assertFalse(ads.showSplashOnce(splash));
        assertTrue(splash.events.isEmpty());
        assertTrue(ads.showSplashOnce(splash));
        assertFalse(ads.showSplashOnce(splash));
        idle();
        // Only a single request reached the splash listener across the three calls above.
        assertEquals(asList("requested", "loaded", "result:true"), splash.events);
        assertFalse(ads.showSplashOnce(splash));

        Recorder callback = new Recorder();
        assertTrue(ads.showAd(callback, true));
        idle();
        // opened and closed go to the splash listener; the callback passed to showAd receives
        // nothing, as its list below holds only the refusal's closed.
        assertEquals(asList("requested", "loaded", "result:true", "opened", "closed"), splash.events);
        // A second show while the flag is still set is refused and clears it.
        assertFalse(ads.showInterstitial(callback, true));
        assertEquals(asList("closed"), callback.events);
        assertFalse(AdManager.adShowing);
    }

    @Test
    public void bannerStaysHiddenUntilItLoads() {
        AdView adView = new AdView(app);
        Recorder callback = new Recorder();
        ads.loadBanner(AdPlacement.Banner_main.ordinal(), adView, callback);
        // The banner is GONE right after the request and becomes VISIBLE with one child once it
        // has loaded.
        assertEquals(View.GONE, adView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(1, adView.getChildCount());
        assertEquals(asList("requested", "loaded"), callback.events);
    }

    @Test
    public void noAdStopsEveryPath() {
        // With noAd set, none of the calls below produce any callback, and no ad activity is
        // started.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("noAd", true).commit();
        Recorder recorder = new Recorder();
        ads.preloadNative(app, EXIT, recorder);
        ads.showAd(SPLASH, recorder);
        ads.loadBanner(AdPlacement.Banner_main.ordinal(), new AdView(app), recorder);
        assertFalse(ads.showSplashOnce(recorder));
        assertFalse(ads.showSplashOnce(recorder));
        assertFalse(ads.showAd(recorder, true));
        assertFalse(ads.showAdOrSkip(SPLASH, recorder, true));
        idle();
        assertTrue(recorder.events.isEmpty());
        assertFalse(ads.showNativeAdActivity(EXIT, app, recorder));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkCallersStillGetOnAdClosed() {
        // A null active network makes the device appear offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        ads.preloadNative(app, EXIT, recorder);
        assertFalse(ads.showAd(recorder, true));
        assertFalse(ads.showNativeAdActivity(EXIT, app, recorder));
        assertFalse(ads.showAdOrSkip(SPLASH, recorder, true));
        idle();
        // The four calls report closed three times in total.
        assertEquals(asList("closed", "closed", "closed"), recorder.events);
    }

    @Test
    public void splashActivityFallsBackToTheDefaultPlacementAndShowsItsAd() {
        // The splash placement fails its first try and its 3 retries; the default one loads.
        AdRequest.failNextLoads(4);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        ShadowActivity shadow = shadowOf(splash);
        Intent ad = shadow.getNextStartedActivity();
        assertEquals(AdmobInterstitialActivity.class.getName(), ad.getComponent().getClassName());
        // The ad activity gets the default placement's ordinal, showing the splash placement was
        // given up after its retries.
        assertEquals(AdPlacement.Native_Theme_Store_Splash_Default.ordinal(), ad.getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1));
        // The theme store is started after the ad activity, in queue order.
        assertEquals(ThemeStore.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adLoaderFactoryPicksTheHelperFromTheKeyboardAndFlags() {
        // Before the default input method names an installed package, the factory returns
        // AdHelper; once it does, BasicAdHelper; with multiAdEnabled also on, MultiAdHelper.
        assertEquals(AdHelper.class, AdLoaderFactory.createAdLoader(null).getClass());
        // The setting names package com.example.kb, which the following lines install in the
        // shadow package manager.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.kb/.Ime");
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "com.example.kb";
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        assertEquals(BasicAdHelper.class, AdLoaderFactory.createAdLoader(null).getClass());
        AdConfig.multiAdEnabled = true;
        try {
            assertEquals(MultiAdHelper.class, AdLoaderFactory.createAdLoader(null).getClass());
        } finally {
            // Restored in finally so later tests see multi-ad support off again.
            AdConfig.multiAdEnabled = false;
        }
    }
}
