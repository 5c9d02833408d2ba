/*
 * Tests the ongoing tool notification. On start the manager posts a notification showing battery,
 * memory boost, Wi-Fi and mobile-data state, records this package as the tool's owner, and
 * publishes a state string that applyState can read back. The tests feed it broadcasts, service
 * commands and preference edits. They then inflate the posted remote views to read what is shown
 * and which service action each toggle sends.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerix.plugin.tools.ToolService;
import com.ikeyboard.emoji.emojione.R;

import lib.plugin.core.tool.ToolConfig;
import lib.plugin.core.tool.ToolConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolManagerTest {
    private static final String OWNER = "pref_key_cur_notification_tool_pkg";
    private static final String SHOW = "pref_key_show_notification_tool_show";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singleton outlives each test's App: drop it and start the tool again as App.onCreate does.
        Object old = ReflectionHelpers.getStaticField(NotificationToolManager.class, "instance");
        // Unregistering a receiver that is not registered with this App throws
        // IllegalArgumentException, which is ignored so setup goes on.
        if (old != null) {
            for (String f : new String[]{"batteryReceiver", "wifiReceiver"}) {
                try {
                    app.unregisterReceiver(ReflectionHelpers.getField(old, f));
                } catch (IllegalArgumentException ignored) {
                }
            }
            // The old instance is registered as a listener on the local preferences and is removed
            // there too, so it no longer sees the edits these tests make.
            local().unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) old);
        }
        ReflectionHelpers.setStaticField(NotificationToolManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NotificationToolManager.class, "channel", null);
        // With both static fields cleared, this call starts the tool from the same empty state as
        // a first launch.
        NotificationToolManager.getInstance().updateNotification(app);
    }

    private SharedPreferences local() {
        return app.getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    private String owner() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(OWNER, null);
    }

    private Notification posted() {
        java.util.List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The most recent notification is the last in the list; null means nothing is posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private View views() {
        // Applying the remote views inflates them into a real view tree, so text, progress and
        // icons can be read like any layout.
        return posted().contentView.apply(app, new FrameLayout(app));
    }

    private int icon(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String clickedAction(View v, int id) {
        shadowOf(app).clearStartedServices();
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A toggle's click starts the tool service, and the intent action names what that click
        // asks for.
        return shadowOf(app).getNextStartedService().getAction();
    }

    @Test
    public void startPostsOngoingNotificationWithCurrentValues() {
        Notification n = posted();
        // The flags must be exactly the ongoing flag, with no other bit set.
        assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags);
        assertEquals("ToolManager", n.getChannelId());
        View v = views();
        assertEquals("100%", ((TextView) v.findViewById(R.id.notification_battery_text)).getText().toString());
        assertEquals(100, ((ProgressBar) v.findViewById(R.id.notification_battery_pb)).getProgress());
        int boost = ((ProgressBar) v.findViewById(R.id.notification_boost_image_pb_yellow)).getProgress()
                + ((ProgressBar) v.findViewById(R.id.notification_boost_image_pb_green)).getProgress();
        // Only the sum of the two boost bars is checked, and it must fall between 30 and 80.
        assertTrue(boost >= 30 && boost <= 80);
        assertEquals(R.drawable.ic_wifi, icon(v, R.id.notification_wifi_image));
        assertEquals(R.drawable.ic_mobile_data, icon(v, R.id.notification_mobile_data_image));
        // Mobile data is drawn unselected, so tapping it asks the service for MOBILE_DATA_ON.
        assertEquals("MOBILE_DATA_ON", clickedAction(v, R.id.notification_mobile_data_container));
        assertEquals(app.getPackageName(), owner());
        assertTrue(ToolConfigStore.hasPackage(app, app.getPackageName()));
    }

    @Test
    public void mobileDataToggleThatFailsLeavesTheToggleAsItWas() {
        // The hidden mobile-data switch is not there to call, so the toggle fails.
        Robolectric.buildService(ToolService.class, new Intent(ToolService.Action.MOBILE_DATA_ON.name())).create().startCommand(0, 1);
        View v = views();
        assertEquals(R.drawable.ic_mobile_data, icon(v, R.id.notification_mobile_data_image));
        // The failed toggle leaves both the icon and the click's action unchanged.
        assertEquals("MOBILE_DATA_ON", clickedAction(v, R.id.notification_mobile_data_container));
    }

    @Test
    public void wifiOffServiceTurnsWifiOffAndFlipsTheToggle() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // Idling delivers the state broadcast to the manager's Wi-Fi receiver, which redraws the
        // icon as selected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_wifi_selected, icon(views(), R.id.notification_wifi_image));

        Robolectric.buildService(ToolService.class, new Intent(ToolService.Action.WIFI_OFF.name())).create().startCommand(0, 1);
        assertFalse(wifi.isWifiEnabled());
        // No idle is needed here, because the notification already shows Wi-Fi off once the
        // command returns.
        View v = views();
        assertEquals(R.drawable.ic_wifi, icon(v, R.id.notification_wifi_image));
        assertEquals("WIFI_ON", clickedAction(v, R.id.notification_wifi_container));
    }

    @Test
    public void batteryBroadcastChangesTheText() {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        // Level 45 on a scale of 50 is shown as 45 × 100 / 50 = 90%.
        assertEquals("90%", ((TextView) views().findViewById(R.id.notification_battery_text)).getText().toString());
    }

    @Test
    public void visibilityOffCancelsAndKeepsTheOwner() {
        local().edit().putBoolean(SHOW, false).commit();
        // The edit reaches the manager through its preference listener once the looper idles, and
        // the notification is cancelled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(posted());
        assertEquals(app.getPackageName(), owner());
    }

    @Test
    public void anotherOwnerHidesItAndStaysOwner() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(OWNER, "other.pkg").commit();
        NotificationToolManager.getInstance().updateNotification(app);
        // When another package owns the tool, an update posts nothing and does not take ownership
        // back.
        assertNull(posted());
        assertEquals("other.pkg", owner());
    }

    @Test
    public void publishedStateRoundTrips() {
        String state = app.getSharedPreferences("tool_state", Context.MODE_PRIVATE).getString(app.getPackageName(), null);
        // The stored state for this package must equal what encodeState builds from the same
        // package and the saved config.
        assertEquals(NotificationToolManager.getInstance().encodeState(app, app.getPackageName(),
                ToolConfigStore.load(app).toString()), state);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(OWNER, "other.pkg").commit();
        local().edit().putBoolean(SHOW, false).commit();
        // Owner, visibility and config are all changed before applying, so each check below shows
        // applyState restored that value.
        ToolConfigStore.save(app, new ToolConfig());

        NotificationToolManager.applyState(state);
        assertEquals(app.getPackageName(), owner());
        assertTrue(local().getBoolean(SHOW, false));
        assertTrue(ToolConfigStore.hasPackage(app, app.getPackageName()));
        assertNotNull(posted());
    }

    @Test
    public void malformedStateKeepsTheStoredConfig() {
        // The owner in this string is applied, while the config part that does not parse leaves
        // the stored config as it was.
        NotificationToolManager.applyState("other.pkg;true;{bad");
        assertEquals("other.pkg", owner());
        assertTrue(ToolConfigStore.hasPackage(app, app.getPackageName()));
        // No owner named and no config part: this package is listed, so it takes the tool back.
        NotificationToolManager.applyState(";true;");
        assertEquals(app.getPackageName(), owner());
        assertNotNull(posted());
        NotificationToolManager.applyState("");
        // An empty state turns the tool's visibility off.
        assertFalse(local().getBoolean(SHOW, true));
    }
}
