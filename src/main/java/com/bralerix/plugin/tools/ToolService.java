package com.bralerix.plugin.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import lib.core.common.network.WifiUtils;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.NotificationToolManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Service that switches Wi-Fi or mobile data according to the start intent's action and mirrors
 * the requested state into NotificationToolManager.
 */
public class ToolService extends Service {

    public enum Action {
        WIFI_ON,
        WIFI_OFF,
        MOBILE_DATA_ON,
        MOBILE_DATA_OFF,

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The intent action must equal an Action constant's name(). A null intent or any other
            // action changes nothing.
            if (Action.MOBILE_DATA_OFF.name().equals(intent.getAction())) {
                // The notification state changes only when the toggle worked.
                if (setMobileData(false))
                    NotificationToolManager.getInstance().setMobileDataEnabled(false);
            } else if (Action.MOBILE_DATA_ON.name().equals(intent.getAction())) {
                if (setMobileData(true))
                    NotificationToolManager.getInstance().setMobileDataEnabled(true);
            } else if (Action.WIFI_OFF.name().equals(intent.getAction())) {
                disableWifi();
                NotificationToolManager.getInstance().setWifiEnabled(false);
            } else if (Action.WIFI_ON.name().equals(intent.getAction())) {
                enableWifi();
                NotificationToolManager.getInstance().setWifiEnabled(true);
            }
        }
        // Uses the default return value from Service for the restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    private void enableWifi() {
        WifiUtils.setWifiEnabled(App.getAppContext(), true);
    }

    private void disableWifi() {
        WifiUtils.setWifiEnabled(App.getAppContext(), false);
    }

    // Toggles mobile data through the hidden connectivity service via reflection; false when
    // that failed.
    private boolean setMobileData(boolean enabled) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getDeclaredField searches only the runtime class itself, not its superclasses. If
            // "mService" is absent, the exception is caught and data stays unchanged.
            Field serviceField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object conService = serviceField.get(connectivityManager);
            Method mobileDataMethod = Class.forName(conService.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", boolean.class);
            mobileDataMethod.setAccessible(true);
            mobileDataMethod.invoke(conService, enabled);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
