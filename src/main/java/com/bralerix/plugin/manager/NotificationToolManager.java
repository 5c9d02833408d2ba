/*
 * Builds and posts an ongoing tool notification with wifi and mobile-data toggles, a boost meter,
 * a battery gauge and a theme shortcut, and records which package owns it in the default
 * preferences. The singleton's constructor registers the battery and wifi receivers and a listener
 * on NEW_SHARED_PREFERENCES. Those, together with setWifiEnabled, setMobileDataEnabled and
 * randomizeBoostPercent, change the state fields and call updateNotification. updateNotification
 * posts or cancels the notification, then saves the owner package and adds it to ToolConfigStore.
 * encodeState and applyState write and restore a "pkg;visible;extra" string holding the owner, the
 * visibility setting and extra config.
 */
package com.bralerix.plugin.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.activity.SplashActivity;
import com.bralerix.plugin.cleaner.BatteryResultActivity;
import com.bralerix.plugin.cleaner.BoostResultActivity;
import com.bralerix.plugin.tools.ToolService;

import lib.plugin.core.AdConfig;
import lib.plugin.core.ToolManagerBase;
import lib.plugin.core.tool.ToolConfig;
import lib.plugin.core.tool.ToolConfigStore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class NotificationToolManager extends ToolManagerBase implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static NotificationToolManager instance;
    private NotificationManager notificationManager;
    private boolean mobileDataEnabled;
    private boolean wifiEnabled;
    /**
     * Package-private so BatteryReceiver can write it; holds a 0–100 percentage and starts at 100
     * until the first broadcast arrives.
     */
    int batteryLevel = 100;
    /**
     * -1 means no value has been picked yet; updateNotification then draws one between 30 and 80.
     */
    private int boostPercent = -1;
    private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);
    /**
     * Static and created once, only on Android O and later; the builder reads its id there, so it
     * must exist before a notification is posted.
     */
    private static NotificationChannel channel;

    private NotificationToolManager() {
        final Context context = App.getContext();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the battery receiver gets the current
        // level soon after registering.
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // Read once here; after that, the value changes only through setMobileDataEnabled.
        mobileDataEnabled = readMobileDataEnabled();
        // Listens on the same file that holds pref_key_show_notification_tool_show, so toggling
        // that setting redraws the notification.
        SharedPreferences sharedPreferences = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * An empty stored owner never equals a real package name, so with no owner recorded this
     * returns false.
     */
    public static boolean isCurrentToolPackage(final Context context) {
        final String pkg = context.getPackageName();
        return TextUtils.equals(getCurrentToolPackage(), pkg);
    }

    @Override
    protected boolean isEnabled() {
        return AdConfig.notificationToolEnabled;
    }

    @Override
    protected int getNotificationId() {
        return 101;
    }

    @Override
    protected String getSelectedPackage(final Context context) {
        return getCurrentToolPackage();
    }

    public static synchronized NotificationToolManager getInstance() {
        if (instance == null) {
            instance = new NotificationToolManager();
        }
        return instance;
    }

    /**
     * Calls the hidden getMobileDataEnabled through reflection. Any failure, such as a missing
     * method, a null manager or a refused access, gives false.
     */
    private boolean readMobileDataEnabled() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            return false;
        }
    }

    public void setWifiEnabled(boolean enabled) {
        if (wifiEnabled != enabled) {
            wifiEnabled = enabled;
            updateNotification(App.getContext());
        }
    }

    public void randomizeBoostPercent() {
        // nextInt(100) gives 0–99, which is clamped into 30..80 below; for example, 12 becomes 30
        // and 95 becomes 80.
        boostPercent = new Random(System.currentTimeMillis()).nextInt(100);
        if (boostPercent < 30) {
            boostPercent = 30;
        }

        if (boostPercent > 80) {
            boostPercent = 80;
        }

        updateNotification(App.getContext());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys in the file are ignored. The base class's syncState runs before the redraw.
        if ("pref_key_show_notification_tool_show".equals(key)) {
            syncState(App.getContext());
            updateNotification(App.getContext());
        }
    }

    public void setMobileDataEnabled(boolean enabled) {
        if (mobileDataEnabled != enabled) {
            mobileDataEnabled = enabled;
            updateNotification(App.getContext());
        }
    }

    /**
     * Returns "" when there is no context, no preferences, or no stored owner.
     */
    public static String getCurrentToolPackage() {
        Context context = App.getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences globalPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return globalPrefs != null ? globalPrefs.getString("pref_key_cur_notification_tool_pkg", "") : "";
    }

    @Override
    protected ToolConfig loadConfig(Context context) {
        return ToolConfigStore.load(context);
    }

    @Override
    protected void saveConfig(Context context, ToolConfig config) {
        ToolConfigStore.save(context, config);
    }

    public void updateNotification(Context context) {
        // Posts nothing and records no owner while the tool feature is off or the context is null.
        if (!AdConfig.notificationToolEnabled || context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The visibility setting counts as on when it has never been written.
        boolean isEnabledSetting = prefs != null && prefs.getBoolean("pref_key_show_notification_tool_show", true);
        boolean hasCurrentTool = hasCurrentTool(context);
        boolean isCurrentTool = isCurrentToolPackage(context);
        // Hidden only when another package is recorded as owner; with no owner recorded, this
        // package may post.
        boolean hideNotification = hasCurrentTool && !isCurrentTool;
        boolean showNotification = !hideNotification && isEnabledSetting;
        String notifyingPackage = "";
        if (!showNotification) {
            // The manager is fetched lazily from the application context and cached for later
            // calls.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (notificationManager != null) {
                // cancelAll removes every notification this app posted, not just the tool one.
                notificationManager.cancelAll();
            }
            // When not hidden but switched off, the current owner is read back, so the write below
            // stores it unchanged.
            notifyingPackage = defaultPreferences != null ? defaultPreferences.getString("pref_key_cur_notification_tool_pkg", "") : "";
        } else {
            // Must run before the builder on O and later, where the channel's id is read.
            ensureNotificationChannel(context);
            try {
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.resident_notification_layout);
                {
                    // Each toggle shows the current state's icon and sends the opposite action to
                    // ToolService; for example, with wifi on, it shows the selected icon and sends
                    // WIFI_OFF.
                    int wifiImage = wifiEnabled ? R.drawable.ic_wifi_selected : R.drawable.ic_wifi;
                    ToolService.Action wifiAction = wifiEnabled ? ToolService.Action.WIFI_OFF : ToolService.Action.WIFI_ON;
                    bindToggle(context, contentView, R.id.notification_wifi_container, R.id.notification_wifi_image, wifiImage, ToolService.class, wifiAction);

                    int dataImage = mobileDataEnabled ? R.drawable.ic_mobile_data_selected : R.drawable.ic_mobile_data;
                    ToolService.Action dataAction = mobileDataEnabled ? ToolService.Action.MOBILE_DATA_OFF : ToolService.Action.MOBILE_DATA_ON;
                    bindToggle(context, contentView, R.id.notification_mobile_data_container, R.id.notification_mobile_data_image, dataImage, ToolService.class, dataAction);
                }

                //boost
                Random random = new Random(System.currentTimeMillis());
                // Draws a value only the first time, using the same 30..80 clamp as
                // randomizeBoostPercent.
                if (boostPercent == -1) {
                    boostPercent = random.nextInt(100);
                    if (boostPercent < 30) {
                        boostPercent = 30;
                    }

                    if (boostPercent > 80) {
                        boostPercent = 80;
                    }
                }
                final PendingIntent boostIntent = createActivityIntent(context, BoostResultActivity.createIntent(context));
                // Only one bar is filled: 65 fills yellow to 65 and leaves green at 0, while 40
                // leaves yellow empty and fills green to 40.
                int yellow = boostPercent > 50 ? boostPercent : 0;
                int green = boostPercent > 50 ? 0 : boostPercent;
                contentView.setProgressBar(R.id.notification_boost_image_pb_yellow, 100, yellow, false);
                contentView.setProgressBar(R.id.notification_boost_image_pb_green, 100, green, false);
                setButton(contentView, R.id.notification_boost_container, R.id.notification_boost_image, R.drawable.ic_boost, boostIntent);

                {
                    int value = this.batteryLevel;
                    // The percentage is formatted into the string resource and also sets the bar's
                    // progress out of 100.
                    String batteryText = context.getResources().getString(R.string.notification_bar_battery, value);
                    final PendingIntent batteryIntent = createActivityIntent(context, BatteryResultActivity.createIntent(context));
                    contentView.setTextViewText(R.id.notification_battery_text, batteryText);
                    contentView.setProgressBar(R.id.notification_battery_pb, 100, value, false);
                    setButton(contentView, R.id.notification_battery_container, R.id.notification_battery_image, R.drawable.ic_battery, batteryIntent);
                }

                {
                    final PendingIntent themeIntent = createActivityIntent(context, new Intent(context, SplashActivity.class));
                    setButton(contentView, R.id.notification_theme_container, R.id.notification_theme_image, R.drawable.ic_theme, themeIntent);
                }


                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.ic_status_icon);
                builder.setContentTitle("");
                builder.setContentText("");
                builder.setContent(contentView);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(channel.getId());
                }

                if (notificationManager == null) {
                    notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }

                Notification notification = builder.build();
                // Assigning the field replaces any flags the builder set and leaves only the
                // ongoing flag, so the user cannot swipe the notification away.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notificationManager.notify(0, notification);
                // Set only after a successful post; if building throws, notifyingPackage stays ""
                // and "" is what gets recorded as the owner below.
                notifyingPackage = context.getPackageName();
            } catch (Exception e) {
            }
        }

        // record the package now in charge of the tool notification
        if (!hideNotification) {
            if (defaultPreferences != null) {
                // Records this package as owner after a successful post, "" after a failed build,
                // or the unchanged owner when switched off.
                defaultPreferences.edit().putString("pref_key_cur_notification_tool_pkg", notifyingPackage).apply();
            }
            ToolConfig config;
            config = ToolConfigStore.load(context);
            // A missing config or package list starts a fresh list. The package is saved only when
            // there is one and it isn't already listed, so repeated updates don't add duplicates.
            if (config == null || config.packages == null) {
                config = new ToolConfig();
                config.packages = new ArrayList();
            }
            if (!TextUtils.isEmpty(notifyingPackage) && !config.packages.contains(notifyingPackage)) {
                config.packages.add(notifyingPackage);
                ToolConfigStore.save(context, config);
            }
            // Runs after the owner and config are saved, so it sees the updated state.
            syncState(context);
        }
    }

    private static boolean hasCurrentTool(final Context context) {
        return !TextUtils.equals(getCurrentToolPackage(), "");
    }

    private PendingIntent createActivityIntent(Context context, Intent intent) {
        // The request code is the clock truncated to int, so calls made in different milliseconds
        // yield separate PendingIntents instead of updating one shared one.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createServiceIntent(Context context, Intent intent) {
        return PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void setButton(RemoteViews contentView, @IdRes int container, @IdRes int image, @DrawableRes int resDrawable, PendingIntent intent) {
        contentView.setImageViewResource(image, resDrawable);
        contentView.setOnClickPendingIntent(container, intent);
    }

    private Intent createIntent(Context context, Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(context, clz);
        return intent;
    }

    private void bindToggle(final Context context, RemoteViews contentView, @IdRes int container, @IdRes int image, @DrawableRes int resDrawable, final Class<?> clz, final ToolService.Action action) {
        Intent intent = createIntent(context, clz);
        // The action is sent as the enum constant's name.
        intent.setAction(action.name());
        PendingIntent pendingIntent = createServiceIntent(context, intent);
        setButton(contentView, container, image, resDrawable, pendingIntent);
    }

    /**
     * No-op below Android O. On later versions the channel is created once per process and then
     * reused.
     */
    private static void ensureNotificationChannel(Context context) {
        if (context == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                channel = createChannel(context, "ToolManager", "Notification", "", NotificationManager.IMPORTANCE_HIGH);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createChannel(Context context, String channelId, String channelName, String description, int importance) {
        // Returns null below Android O. Creating a channel with an id that already exists updates
        // that channel rather than adding a second one.
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        return channel;
    }

    @Override
    public String encodeState(Context context, String config, String temp) {
        //pkg;visible;
        SharedPreferences sharedPreferences = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        boolean visible = sharedPreferences != null && sharedPreferences.getBoolean("pref_key_show_notification_tool_show", true);

        // Produces "config;visible;temp"; for example, config "com.a", visibility on and no temp
        // give "com.a;true;". An empty config gives a leading ";".
        String state = "";
        if (!TextUtils.isEmpty(config)) {
            state += config;
        }
        state += ";" + Boolean.toString(visible) + ";";
        if (!TextUtils.isEmpty(temp)) {
            state += temp;
        }
        return state;
    }

    public static void applyState(String state) {
        Context context = App.getContext();
        String pkg = "";
        SharedPreferences globalPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor globalEditor;
        if (globalPreferences != null) {
            globalEditor = globalPreferences.edit();
        } else {
            globalEditor = null;
        }
        SharedPreferences localPreferences = context.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        boolean visible = false;
        String extraState = "";
        // A null or empty state leaves pkg "", visible false and extraState "".
        if (!TextUtils.isEmpty(state)) {
            try {
                // split drops trailing empty strings, so "com.a;true;" has only two items.
                // items[2] then throws after pkg and visible are set, leaving extraState "".
                String[] items = state.split(";");
                pkg = items[0];
                visible = Boolean.valueOf(items[1]);
                extraState = items[2];
            } catch (Exception e) {
                //fall through;
            }
        }

        if (globalEditor != null) {
            // Not applied yet; a later putString on the same editor replaces this value before the
            // single apply below.
            globalEditor.putString("pref_key_cur_notification_tool_pkg", pkg);
        }
        // Unlike the global editor, this value is written right away.
        localPreferences.edit().putBoolean("pref_key_show_notification_tool_show", visible).apply();
        //restore temp
        try {
            ToolConfig config = ToolConfig.parse(extraState);
            ToolConfigStore.save(context, config);
        } catch (Exception ignored) {

        }

        // With no owner in the state, this package takes ownership if ToolConfigStore already
        // lists it.
        if (TextUtils.isEmpty(pkg)) {
            if (ToolConfigStore.hasPackage(context, context.getPackageName())) {
                if (globalEditor != null) {
                    globalEditor.putString("pref_key_cur_notification_tool_pkg", context.getPackageName());
                }

                NotificationToolManager.getInstance().syncState(context);

            }
        }

        if (globalEditor != null) {
            globalEditor.apply();
        }

        // Redraws only when the restored setting is visible; otherwise no notification is posted
        // here.
        if (visible) {
            NotificationToolManager.getInstance().updateNotification(context);
        }
    }
}
