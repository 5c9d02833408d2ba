package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import lib.plugin.core.AdConfig;

/**
 * Keeps the application context for the managers and starts the ads and the notification tool.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Must run before any ad is created.
        AdManager.getInstance().initAdUnitKeys();
        if (AdConfig.notificationToolEnabled) {
            NotificationToolManager.getInstance().updateNotification(this);
        }
    }
}
