/*
 * Turns each battery-changed broadcast into a whole percentage stored on the owning
 * NotificationToolManager, and asks it to redraw the notification only when that percentage
 * differs from the last one.
 */
package com.bralerix.plugin.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver {
    final NotificationToolManager owner;

    BatteryReceiver(NotificationToolManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int previousLevel = this.owner.batteryLevel;
        // Scales the raw level to 0–100 and truncates it; for example, level 45 of scale 50 gives
        // 90.
        this.owner.batteryLevel = (int) (level * 100.0f / scale);
        if (previousLevel != this.owner.batteryLevel) {
            this.owner.updateNotification(App.getContext());
        }
    }
}
