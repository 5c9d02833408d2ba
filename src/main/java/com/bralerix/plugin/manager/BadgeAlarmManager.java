/*
 * Schedules and cancels two one-shot wake-up alarms that broadcast to BadgeUpdateReceiver, and
 * does either only once the THEME_STORE_SHORTCUT_CREATED preference is true. scheduleBadgeAlarms
 * sets a times-up alarm and then a remove-badge alarm. cancelBadgeAlarms rebuilds the same two
 * PendingIntents so the alarm service can match and drop them. Both public methods are
 * synchronized on the class, so a schedule and a cancel never interleave.
 */
package com.bralerix.plugin.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.prefs.SharedPrefs;

import com.bralerix.plugin.receiver.BadgeUpdateReceiver;

import java.util.Calendar;

public class BadgeAlarmManager {
    public static synchronized void cancelBadgeAlarms(Context context) {
        if (context == null) {
            return;
        }
        if (SharedPrefs.getBoolean(context, "THEME_STORE_SHORTCUT_CREATED", false)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // These are rebuilt with the same receiver class and request codes 1 and 2 that
                // scheduling used. PendingIntent matching ignores extras, so they match the alarms
                // already set.
                PendingIntent timesUpIntent = createTimesUpIntent(context);
                PendingIntent removeBadgeIntent = createRemoveBadgeIntent(context);
                alarmManager.cancel(timesUpIntent);
                alarmManager.cancel(removeBadgeIntent);
            }
        }
    }

    public static synchronized void scheduleBadgeAlarms(Context context) {
        if (context == null) {
            return;
        }
        if (SharedPrefs.getBoolean(context, "THEME_STORE_SHORTCUT_CREATED", false)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                PendingIntent timesUpIntent = createTimesUpIntent(context);

                // One Calendar is moved twice, so the offsets add up: the times-up alarm fires two
                // hours from now.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 2);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), timesUpIntent);

                PendingIntent removeBadgeIntent = createRemoveBadgeIntent(context);
                // The second alarm lands 2 + 24 = 26 hours from now, not 24.
                calendar.add(Calendar.HOUR, 24);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), removeBadgeIntent);
            }
        }
    }

    private static PendingIntent createTimesUpIntent(Context context) {
        Intent intent = new Intent(context, BadgeUpdateReceiver.class);
        // 7,200,000 ms is two hours, the same gap as the Calendar.HOUR offset used when
        // scheduling.
        intent.putExtra("KEY_TIME_GAP_IN_MS", 7200000L);
        intent.putExtra("KEY_BADGE_TYPE", "TIMES_UP");
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private static PendingIntent createRemoveBadgeIntent(Context context) {
        Intent intent = new Intent(context, BadgeUpdateReceiver.class);
        intent.putExtra("REMOVE_BADGE_TIMES_UP", "TIMES_UP");
        // own request code so this does not reuse the times-up PendingIntent
        return PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_ONE_SHOT);
    }
}
