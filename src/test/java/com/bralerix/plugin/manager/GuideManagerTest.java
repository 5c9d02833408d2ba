/*
 * Exercises the install-guide singleton. Its show history is kept in preferences as a count and a
 * time joined by a bar, and that history decides whether the guide may show. The tests also drive
 * the install and exit dialogs and the exit ad with its fallback placement.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.google.android.gms.ads.AdRequest;
import com.ikeyboard.emoji.emojione.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import core.ads.sdk.ad.AdPlacement;
import lib.base.util.PreferenceUtils;
import lib.plugin.core.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class GuideManagerTest {
    private static final String KEY = "key_install_page_show_history";
    private final Application app = RuntimeEnvironment.getApplication();
    private final GuideManager guide = GuideManager.getInstance();

    @After
    public void reset() {
        // Runs after every test because the flag is static and the guide is a shared instance; a
        // test that left the flag off would make later guide checks always allow.
        AdConfig.installGuideEnabled = true;
        guide.setGuideShown(false);
    }

    private void store(String history) {
        PreferenceUtils.getPreferences(app).edit().putString(KEY, history).commit();
    }

    private String stored() {
        return PreferenceUtils.getPreferences(app).getString(KEY, null);
    }

    @Test
    public void secondShowStopsTheGuideUntilHistoryIsCleared() {
        guide.recordShow(app);
        String first = stored();
        assertTrue(first.startsWith("1|"));
        assertTrue(guide.canShowGuide(app));

        guide.recordShow(app);
        // The second show only raises the count, and the time written by the first show,
        // everything after "1|", is kept.
        assertEquals("2|" + first.substring(2), stored());
        assertFalse(guide.canShowGuide(app));

        guide.clearShowHistory(app);
        assertEquals("", stored());
        assertTrue(guide.canShowGuide(app));
    }

    @Test
    public void intervalExpiresOnlyAfterMoreThanOneDay() {
        store("1|1000");
        // With history "1|1000", exactly one day later at 1000 + 86,400,000 is not yet expired,
        // and a time before the record is not either. Only 1001 + 86,400,000, one millisecond past
        // a full day, counts as expired.
        assertFalse(guide.isIntervalExpired(app, 1000 + DateUtils.DAY_IN_MILLIS));
        assertFalse(guide.isIntervalExpired(app, 0));
        assertTrue(guide.isIntervalExpired(app, 1001 + DateUtils.DAY_IN_MILLIS));
        // A count of 1 whose time lies far in the past still does not allow the guide.
        assertFalse(guide.canShowGuide(app));
    }

    @Test
    public void unreadableHistoryAllowsTheGuide() {
        // A missing count, a missing time or a count that is not a number each lets the guide
        // show.
        for (String bad : new String[]{"abc", "|5", "2|", "x|5"}) {
            store(bad);
            assertTrue(bad, guide.canShowGuide(app));
        }
        // The last case here has a time that is not a number, and each unreadable record counts as
        // expired even at time zero.
        for (String bad : new String[]{"abc", "|5", "2|", "1|abc"}) {
            store(bad);
            assertTrue(bad, guide.isIntervalExpired(app, 0));
        }
        store("x|5");
        guide.recordShow(app);
        // Recording over an unreadable record starts a new history at count 1 with a new time
        // instead of keeping the old one.
        assertTrue(stored().startsWith("1|") && !stored().endsWith("|5"));
    }

    @Test
    public void disabledInstallGuideAlwaysAllowsAndIsNeverShown() {
        store("5|" + System.currentTimeMillis());
        guide.setGuideShown(true);
        assertTrue(guide.isGuideShown());
        AdConfig.installGuideEnabled = false;
        assertTrue(guide.canShowGuide(app));
        // With the guide turned off, a recent count of 5 is ignored, and the shown flag set just
        // before reads back false.
        assertFalse(guide.isGuideShown());
    }

    @Test
    public void dialogsShowAndTheirButtonsReachTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The last argument is the string resource expected in the install text view.
        Dialog install = guide.createInstallDialog(activity, null, null, v -> clicks.add("image"),
                v -> clicks.add("get"), v -> clicks.add("close"), R.string.optimize);
        assertTrue(install.isShowing());
        assertEquals(activity.getString(R.string.optimize), ((TextView) install.findViewById(R.id.guide_install_text)).getText().toString());
        install.findViewById(R.id.guide_install_img).performClick();
        install.findViewById(R.id.btn_get).performClick();
        install.findViewById(R.id.btn_close).performClick();

        Dialog exit = guide.createExitDialog(activity, null, null, v -> clicks.add("exit"), v -> clicks.add("cancel"));
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exit).performClick();
        exit.findViewById(R.id.btn_cancel).performClick();
        assertEquals(List.of("image", "get", "close", "exit", "cancel"), clicks);
    }

    @Test
    public void exitAdFallsBackToTheDefaultPlacementAndOpensTheAdScreen() {
        // The next four ad loads fail, so the guide-exit placement stays empty; hasExitAd is still
        // true, and the ad screen below is handed the default exit placement.
        AdRequest.failNextLoads(4);
        guide.preloadExitAd(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.getInstance().hasNativeAd(AdPlacement.Native_Guide_Exit.ordinal()));
        assertTrue(guide.hasExitAd());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        guide.showExitAd(activity, 7);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AdmobInterstitialActivity.class.getName(), started.getComponent().getClassName());
        // The ad screen is told which stored native ad to show by its placement ordinal.
        assertEquals(AdPlacement.Native_Guide_Exit_Default.ordinal(), started.getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1));
        AdManager.getInstance().getNativeAd(AdPlacement.Native_Guide_Exit_Default.ordinal());
    }
}
