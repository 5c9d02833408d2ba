/*
 * On each wifi state broadcast, reads whether wifi is enabled through NetworkUtils and passes it
 * to the owner's setWifiEnabled, which redraws the notification only when the value changed.
 */
package com.bralerix.plugin.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import lib.plugin.core.tool.NetworkUtils;

class WifiStateReceiver extends BroadcastReceiver {
    final NotificationToolManager owner;

    WifiStateReceiver(NotificationToolManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            this.owner.setWifiEnabled(NetworkUtils.isWifiEnabled(context));
        }
    }
}
