/*
 * Checks the two badge alarms end to end. Scheduling adds one alarm two hours out and one
 * twenty-six hours out. Firing the first posts notification 1 with a count of 1, firing the second
 * removes it, and cancelling after a fresh schedule leaves no alarm behind.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BadgeAlarmManagerTest {

    @Test
    public void alarmsPutTheBadgeOnAndTakeItOffAndCancelDropsThem() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("THEME_STORE_SHORTCUT_CREATED", true).commit();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // Taken before scheduling, so each trigger time is compared against it with a one-minute
        // margin for the time the test itself takes.
        long now = System.currentTimeMillis();

        BadgeAlarmManager.scheduleBadgeAlarms(context);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        long hour = 3600000L;
        assertTrue(Math.abs(scheduled.get(0).getTriggerAtMs() - now - 2 * hour) < 60000);
        // 26 hours is 93,600,000 ms, one day after the first alarm at 7,200,000 ms.
        assertTrue(Math.abs(scheduled.get(1).getTriggerAtMs() - now - 26 * hour) < 60000);

        alarms.fireAlarm(scheduled.get(0));
        // Idling lets any work the fired alarm queued on the main thread run before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.getNotification(1).number);
        alarms.fireAlarm(scheduled.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(1));

        BadgeAlarmManager.scheduleBadgeAlarms(context);
        BadgeAlarmManager.cancelBadgeAlarms(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
