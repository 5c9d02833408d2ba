/*
 * Tests the floating guide window and its flash button with frames paused, so animations move only
 * as the test advances the clock. A type 4 window shows the battery_low text and a running,
 * centered button. Its try button detaches the window, stops the shine, starts the battery screen
 * with a source extra and logs an Analytics event. A type 0 window starts nothing, and the shine's
 * offset is checked at mid-sweep and after it ends.
 */
package com.bralerix.plugin.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.ikeyboard.emoji.emojione.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pauseFrames() {
        // Frames then run only as the clock moves, so an animation does not run to its end at once.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void dismiss() {
        // Dismisses through the manager after each test so a window left attached cannot affect
        // the next one.
        GuideWindowManager.getInstance().dismiss(app);
    }

    private GuideWindow show(int type) {
        GuideWindow window = new GuideWindow(app, type);
        GuideWindowManager.getInstance().show(app, window);
        // 100 ms of looper time lets the window attach and its first frames run.
        frames(100);
        return window;
    }

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertLogged(String event) {
        // Matches Analytics log messages that start with the event followed by a space, so
        // "x/close" does not also match a message beginning "x/close_all".
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith(event + " ")));
    }

    @Test
    public void batteryLowWindowShowsAndTryOpensTheBatteryScreen() {
        GuideWindow window = show(4);
        assertTrue(window.isAttachedToWindow());
        assertEquals(app.getString(R.string.battery_low), ((TextView) window.findViewById(R.id.contentTV)).getText().toString());
        FlashButton tryButton = window.findViewById(R.id.tryBtn);
        assertTrue(tryButton.running);
        assertEquals(Gravity.CENTER, tryButton.getGravity());

        tryButton.performClick();
        frames(100);
        assertFalse(window.isAttachedToWindow());
        assertFalse(tryButton.running);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("type_battert_low", started.getStringExtra("extra_source_from"));
        assertLogged("battery_window/type_battert_low/optimize");
    }

    @Test
    public void namedOnlyWindowClosesWithoutTarget() {
        GuideWindow window = show(0);
        window.findViewById(R.id.tryBtn).performClick();
        // The try button of a type 0 window starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        window = show(0);
        window.findViewById(R.id.closeIV).performClick();
        frames(100);
        assertFalse(window.isAttachedToWindow());
        assertLogged("battery_window/type_cooler/close");
    }

    @Test
    public void shineSweepsAcrossTheButtonAndHidesWhenDone() {
        FlashButton button = new FlashButton(app, null);
        int shine = button.shineBitmap.getWidth();
        button.layout(0, 0, 300, 48);
        // The travel covers the width plus one shine width on each side: for a 300 px button and a
        // 60 px shine that is 420, so the shine starts fully left of the button and ends fully
        // right of it.
        assertEquals(300 + 2 * shine, button.travelDistance, 0);
        // A repeat count of 0 makes the sweep run once, so the button must report not running
        // after it ends.
        button.setRepeatCount(0);
        button.startShine();
        frames(20); // the first frame starts the clock of the animation
        frames(725);
        // About halfway through, the offset is half the travel less one shine width, within 5 px;
        // with a 60 px shine that is 420 / 2 - 60 = 150.
        assertEquals(button.travelDistance / 2 - shine, button.shineOffset, 5);

        frames(1000);
        assertFalse(button.running);
        // Once finished, the offset returns to -shine, just left of the button.
        assertEquals(-shine, button.shineOffset, 0);
    }
}
