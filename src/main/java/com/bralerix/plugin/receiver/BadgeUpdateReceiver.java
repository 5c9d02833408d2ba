/*
 * Posts or cancels one notification under a fixed id; its count of 1 is what the launcher can show
 * as a badge. The intent extra alone chooses between the two branches, and the posted notification
 * opens the theme store when tapped.
 */
package com.bralerix.plugin.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bralerix.plugin.themestore.ThemeStore;
import com.ikeyboard.emoji.emojione.R;

/**
 * Receives BadgeAlarmManager's alarms: times-up puts a badge on the theme store (a notification
 * with a count, which the launcher shows on the icon), remove takes it off again.
 */
public class BadgeUpdateReceiver extends BroadcastReceiver {

    private static final int BADGE_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the exact value TIMES_UP cancels. Any other value, or no extra at all, posts the
        // badge.
        if ("TIMES_UP".equals(intent.getStringExtra("REMOVE_BADGE_TIMES_UP"))) {
            // Cancelling the same id that the else branch posts under removes the notification and
            // its count.
            manager.cancel(BADGE_ID);
        } else {
            // Channels exist only from Android 8 on. Creating a channel whose id already exists
            // does not add a second one, so this can run on every alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("badge",
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
            }
            // Tapping opens ThemeStore; FLAG_IMMUTABLE keeps the wrapped intent from being changed
            // by the system or other apps.
            PendingIntent open = PendingIntent.getActivity(context, BADGE_ID,
                    new Intent(context, ThemeStore.class), PendingIntent.FLAG_IMMUTABLE);
            // Posting again under the fixed BADGE_ID replaces the earlier notification, so the
            // count stays 1 instead of adding up. setAutoCancel removes the notification, and with
            // it the badge, on tap.
            manager.notify(BADGE_ID, new NotificationCompat.Builder(context, "badge")
                    .setSmallIcon(R.drawable.ic_theme)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setNumber(1)
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
