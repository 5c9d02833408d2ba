package com.bralerix.plugin.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final NotificationToolManager owner;

    BatteryReceiver(NotificationToolManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        int cur = this.owner.batteryLevel;
        // Converts level to a percent of scale: 45 of 50 gives 90, and missing extras (-1/-1) give
        // 100. The notification is rebuilt only when the percent changes.
        this.owner.batteryLevel = (int) ((((float) level) * 100.0f) / ((float) scale));
        if (cur != this.owner.batteryLevel) {
            this.owner.updateNotification(App.getContext());
        }
    }
}
