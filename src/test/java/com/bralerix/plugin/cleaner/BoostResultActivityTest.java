/*
 * Runs the boost, try-out and battery result screens on the main looper and checks that each ends
 * with its result view shown. Each must show a freed size from 30.0 to 99.0 MB and start a done-ad
 * activity for result with the expected placement id. Two more tests show how the done and result
 * views end up depending on whether the looper ran before finishAnimations.
 */
package com.bralerix.plugin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralerix.plugin.manager.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.ikeyboard.emoji.emojione.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import core.ads.sdk.ad.AdPlacement;

@RunWith(RobolectricTestRunner.class)
public class BoostResultActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void fill() {
        // Resets the no-fill switch so later tests get ads again.
        AdRequest.noFill = false;
    }

    private static void advance(int seconds) {
        // idleFor moves the simulated clock and runs everything that falls due, so long animations
        // finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the screen through its animations; checks the result and returns the done ad's id. */
    private int runScreen(Class<? extends BoostResultActivity> screen, Intent intent) {
        BoostResultActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        advance(20);
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        String size = ((TextView) activity.findViewById(R.id.boostedSizeTV)).getText().toString();
        // The pattern accepts 30.0 to 99.0 MB: the first digit is 3 to 9 and the second any digit.
        assertTrue(size, size.matches("[3-9]\\d\\.0 MB freed"));
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        // Pops each for-result start until the one with the done-ad request code; returning -1
        // when none is found makes the caller's assertEquals fail.
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            if (started.requestCode == BaseBoostActivity.SHOW_DONE_AD) {
                return started.intent.getIntExtra("EXTRA_KEY_NATIVE_AD_ID", -1);
            }
        }
        return -1;
    }

    @Test
    public void boostScreenEndsWithBoostedSizeAndDoneAd() {
        assertEquals(AdPlacement.Native_Boost_done.ordinal(),
                runScreen(BoostResultActivity.class, BoostResultActivity.createIntent(context)));
    }

    @Test
    public void tryOutScreenEndsWithItsDoneAd() {
        assertEquals(AdPlacement.Native_Try_Out_KB_Boost_done.ordinal(), runScreen(
                TryOutKeyboardBoostResultActivity.class, TryOutKeyboardBoostResultActivity.createIntent(context)));
    }

    @Test
    public void batteryScreenFallsBackToDefaultDoneAd() {
        int fallback = AdPlacement.Native_Battery_Boost_done_Default.ordinal();
        // The default placement is preloaded while ads still fill; only then is no-fill switched
        // on, so the stored default ad is what the battery screen ends up showing.
        AdManager.getInstance().preloadNative(context, fallback, null);
        shadowOf(Looper.getMainLooper()).idle();
        AdRequest.noFill = true;
        assertEquals(fallback, runScreen(BatteryResultActivity.class, BatteryResultActivity.createIntent(context)));
    }

    @Test
    public void boostDoneBeforeAnimationsEndSkipsDoneViews() {
        BoostResultActivity activity = Robolectric.buildActivity(BoostResultActivity.class).create().get();
        // Idling after create runs the posted work before finishAnimations; the next test calls
        // finishAnimations without that idle and gets a different view state.
        shadowOf(Looper.getMainLooper()).idle();
        activity.finishAnimations();
        advance(1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.doneIV).getVisibility());
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
    }

    @Test
    public void boostDoneAfterAnimationsEndSwapsDoneViewsForResult() {
        BoostResultActivity activity = Robolectric.buildActivity(BoostResultActivity.class).create().get();
        // Without idling first, the done icon is shown and the result hidden; one second later the
        // icon has faded to alpha 0 and the result is visible.
        activity.finishAnimations();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doneIV).getVisibility());
        assertEquals(View.INVISIBLE, activity.resultView.getVisibility());
        advance(1);
        assertEquals(0f, activity.findViewById(R.id.doneIV).getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
    }
}
