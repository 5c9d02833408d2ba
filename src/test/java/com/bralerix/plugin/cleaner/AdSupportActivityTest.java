/*
 * Verifies that when a native placement cannot load, AdSupportActivity.showAd falls back to the
 * second slot. The ad activity is then started for result with that slot's id and renders a
 * content ad. Load outcomes are scripted through static switches on AdRequest, which are reset
 * after every test.
 */
package com.bralerix.plugin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralerix.plugin.activity.AdmobInterstitialActivity;
import com.bralerix.plugin.manager.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.ikeyboard.emoji.emojione.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import core.ads.sdk.ad.AdPlacement;

@RunWith(RobolectricTestRunner.class)
public class AdSupportActivityTest {

    @After
    public void fill() {
        // Clears the failure count and the content-ad switch so later tests start with ordinary
        // successful loads.
        AdRequest.failNextLoads(0);
        AdRequest.serveContentAds = false;
    }

    @Test
    public void failedPlacementFallsBackToTheSecondSlotAndItsContentAdIsShown() throws Exception {
        // A fresh manager on this test's application (the singleton outlives a test).
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        int placement = AdPlacement.Native_Theme_Apply.ordinal();
        int slot = AdPlacement.Native_Theme_Apply_Default.ordinal();
        // The placement fails its first try and its 3 retries; the slot is served a content ad.
        AdRequest.failNextLoads(4);
        AdRequest.serveContentAds = true;
        AdSupportActivity host = Robolectric.buildActivity(AdmobInterstitialActivity.class).setup().get();
        // 7 is an arbitrary request code, checked to come back unchanged in the started intent.
        host.showAd(7, placement, slot);
        // Idling runs the queued load and its retries, including the fallback to the slot.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The extra carries the slot's ordinal, not the placement's, which shows the fallback was
        // used.
        assertEquals(slot, started.intent.getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1));
        AdmobInterstitialActivity shown = Robolectric.buildActivity(AdmobInterstitialActivity.class, started.intent)
                .setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.ad_title)).getText().toString().startsWith("Test Ad"));
        // The content ad's call to action reads "Open"; the install ad in AdManagerTest reads
        // "Install".
        assertEquals("Open", ((TextView) shown.findViewById(R.id.ad_cta_btn)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ad_icon).getVisibility());
    }
}
