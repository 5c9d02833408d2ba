/*
 * Runs the launch flow on the main looper with native graphics: the splash is built and the looper
 * advanced until the splash finishes. The test then drains the activities the splash started and
 * builds the theme store from the captured intent. It polls until every visible grid cell has a
 * preview drawable. show renders a window to a file and returns its visible texts, while
 * collectTexts, previewsLoaded and find walk the view tree recursively.
 */
package com.bralerix.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.plugin.themestore.ThemeStore;
import com.ikeyboard.emoji.emojione.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the launcher's splash, then the theme store it opens. Prints what each screen
 * shows and saves a PNG of it under target/screens (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenThemeStoreWithThemeGrid() throws Exception {
        // Fresh Glide: loads that an earlier test left in flight never finish.
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so it is reached by reflection; it is static, hence invoke with
        // a null receiver.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(show("splash", splash).contains(splash.getString(R.string.app_name)));

        // Up to 100 steps of 100 ms, at most 10 s of simulated time, stopping as soon as the
        // splash starts finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The theme store opens with the loaded splash ad shown over it.
        Intent next = null;
        List<String> started = new ArrayList<>();
        // Each getNextStartedActivity call pops one intent, so the loop empties the queue while
        // remembering the theme store intent for the next step.
        for (Intent intent; (intent = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
            if (intent.getComponent().getClassName().equals(ThemeStore.class.getName())) next = intent;
        }
        // Exactly two starts are expected, the ad activity and the theme store.
        assertEquals(2, started.size());
        assertTrue(started.contains(AdmobInterstitialActivity.class.getName()));

        assertNotNull(next);
        ThemeStore store = Robolectric.buildActivity(ThemeStore.class, next).setup().get();
        RecyclerView grid = null;
        // Up to 300 rounds: each sleeps 10 ms of real time so background image loads can progress,
        // then idles 20 ms of looper time so their results are delivered, and looks the grid up
        // again because it may appear only later.
        for (int i = 0; i < 300 && !previewsLoaded(grid); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            grid = find(store.getWindow().getDecorView(), RecyclerView.class);
        }
        assertTrue(previewsLoaded(grid));
        List<String> texts = show("theme store", store);
        assertTrue(texts.contains(store.getString(R.string.app_name)));
        // grid is non-null here, because previewsLoaded returned true above and it returns false
        // for null.
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }

    private static List<String> show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + " shows: " + texts);
        // Views have no size until measured and laid out, so the tree is sized to a fixed 480x800
        // before drawing into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name.replace(' ', '_') + ".png");
        // mkdirs creates target/screens on the first run; a space in the name becomes an
        // underscore, so "theme store" is saved as theme_store.png.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] saved " + file.getAbsolutePath());
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden text is
        // never reported.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean previewsLoaded(RecyclerView grid) {
        // A missing or empty grid counts as not loaded, which keeps the polling loop waiting.
        if (grid == null || grid.getChildCount() == 0) return false;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only the cells currently attached to the grid are checked, and each is expected to
            // contain a theme_item_preview ImageView.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.theme_item_preview)).getDrawable() == null) return false;
        }
        return true;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, checking a view before its children, and returns the first match found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
