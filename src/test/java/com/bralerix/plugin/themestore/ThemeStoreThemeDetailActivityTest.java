/*
 * Tests the theme detail screen against a local HTTP server that serves theme data from a JSON
 * file. The screen first shows the Item passed in its intent, then asks the server for that key's
 * detail and, on success, replaces the item and package name. Failures are detected through the
 * RequestClient log and must leave the page untouched. Other tests cover the download button, the
 * preview and native-ad layout, and the two ways to close: the back button's slide-out and a
 * downward drag from the top edge.
 */
package com.bralerix.plugin.themestore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bralerix.plugin.request.model.Item;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.ikeyboard.emoji.emojione.R;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.request.client.ApiClient;
import app.request.server.ThemeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreThemeDetailActivityTest {
    private static final String KEY = "ocean", PKG = "com.ikeyboard.theme.ocean";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the base-URL property points the API client
        // at it.
        server = ThemeServer.start(0, "stubs/server/themes.json");
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The property is process-wide, so it is cleared for later tests.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /**
     * Each test item names the package com.example.theme, so a change in the screen's package name
     * shows the server's detail was applied.
     */
    private static Item item(String key, String url) {
        Item item = new Item();
        item.key = key;
        item.name = "Opened theme";
        item.pkgName = "com.example.theme";
        item.url = url;
        return item;
    }

    private static ActivityController<ThemeStoreThemeDetailActivity> build(Item item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeStoreThemeDetailActivity.class);
        intent.putExtra("KEY_THEME", item);
        return Robolectric.buildActivity(ThemeStoreThemeDetailActivity.class, intent);
    }

    private static ThemeStoreThemeDetailActivity open(Item item) {
        // setup runs the activity through create, start and resume.
        return build(item).setup().get();
    }

    /** Idles the main looper until the condition holds (retrofit answers on its own threads). */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds of real waiting.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    private static boolean requestFailed() {
        // Any log line under that tag is taken as the request having failed.
        return ShadowLog.getLogsForTag("RequestClient").size() > 0;
    }

    @Test
    public void showsItemThenServerDetail() throws Exception {
        // Created only: the server's answer waits on the main looper, which has not run yet.
        ThemeStoreThemeDetailActivity activity = build(item(KEY, null)).create().get();
        assertEquals("com.example.theme", activity.packageName);
        // The download button is already enabled before any detail arrives.
        assertTrue(activity.downloadButton.isEnabled());
        assertTrue(waitFor(() -> !"com.example.theme".equals(activity.packageName)));
        assertEquals(KEY, activity.item.key);
        assertEquals(PKG, activity.packageName);
    }

    @Test
    public void unknownKeyLeavesPageAsItWas() throws Exception {
        Item item = item("no_such_theme", null);
        ThemeStoreThemeDetailActivity activity = open(item);
        assertTrue(waitFor(ThemeStoreThemeDetailActivityTest::requestFailed));
        // One more idle runs whatever the failed request still had queued on the main thread
        // before the page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.theme", activity.packageName);
        assertEquals("no_such_theme", activity.item.key);
    }

    @Test
    public void stoppedServerLeavesPageAsItWas() throws Exception {
        // The server is stopped before the activity opens, so the request cannot connect.
        server.stop(0);
        ThemeStoreThemeDetailActivity activity = open(item(KEY, null));
        assertTrue(waitFor(ThemeStoreThemeDetailActivityTest::requestFailed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.theme", activity.packageName);
        // The url stays unset, as the item was built without one.
        assertNull(activity.item.url);
    }

    @Test
    public void downloadOpensStorePage() throws Exception {
        ThemeStoreThemeDetailActivity activity = open(item("no_such_theme", "https://example.com/theme"));
        activity.downloadButton.performClick();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The store page is opened for the item's package, not for its url.
        assertEquals("market://details?id=com.example.theme&referrer=shortcut", store.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.startsWith("theme_store_theme_detail_item_download_btn/click")));
    }

    @Test
    public void downloadWithoutUrlDoesNothing() {
        ThemeStoreThemeDetailActivity activity = open(item("no_such_theme", null));
        activity.downloadButton.performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        // The button is enabled without a url, but the click is ignored.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsSquarePreviewAboveNativeAd() {
        ThemeStoreThemeDetailActivity activity = open(item("no_such_theme", null));
        // 200 ms of looper time lets layout run, so sizes and positions are real.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View preview = activity.findViewById(R.id.image_preview);
        assertTrue(preview.getWidth() > 1);
        assertEquals(preview.getWidth(), preview.getHeight());
        FrameLayout ads = activity.findViewById(R.id.ad_container);
        // The ad container starts exactly where the preview ends.
        assertEquals(preview.getBottom(), ads.getTop());
        View ad = ads.getChildAt(0);
        assertTrue(ad instanceof NativeAppInstallAdView);
        assertFalse(((TextView) ad.findViewById(R.id.ad_title)).getText().toString().isEmpty());
    }

    @Test
    public void backSlidesOutAndFinishes() {
        ThemeStoreThemeDetailActivity activity = open(item("no_such_theme", null));
        activity.findViewById(R.id.btn_back).performClick();
        // Back does not finish at once; finishing waits for the slide-out.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A positive translation shows the container moved down.
        assertTrue(activity.findViewById(R.id.container).getTranslationY() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragDownFromTopEdgeCloses() {
        ThemeStoreThemeDetailActivity activity = open(item("no_such_theme", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View layout = activity.findViewById(R.id.layout_main);
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y = 1 on the top edge, drags through 40 and half the height, and
        // releases at 60%; for a 1000-pixel layout that is 1, 40, 500 and 600.
        float[] ys = {1, 40, layout.getHeight() / 2f, layout.getHeight() * 0.6f};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 50 ms apart, all at x = 100, with the first action down, the last up and
            // the rest moves.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[i], 0));
        }
        assertTrue(activity.isFinishing());
    }
}
