/*
 * Drives the theme store screen with one theme registered as installed. openGrid resets Glide,
 * launches the activity, and advances both real time and the main looper until the recommendation
 * grid has an adapter and every visible row shows its preview. The tests then check the tab and
 * header state, the grid's contents and analytics logs, and that tapping a theme pins a store
 * shortcut.
 */
package com.bralerix.plugin.themestore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.view.recommend.ThemeRecommendAdapter;
import com.ikeyboard.emoji.emojione.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private static final String INSTALLED = "com.ikeyboard.theme.ocean";

    private ThemeStore store;

    private RecyclerView openGrid() throws Exception {
        // Fresh Glide: loads an earlier test left in flight never finish.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        PackageInfo info = new PackageInfo();
        info.packageName = INSTALLED;
        // Registering the ocean theme as installed lets the grid test check that it is left out of
        // the recommendations.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        store = Robolectric.buildActivity(ThemeStore.class).setup().get();
        RecyclerView grid = store.findViewById(R.id.theme_item_recommend);
        // The loop allows up to 300 rounds of 10 ms real sleep plus 20 ms of looper time, so loads
        // on other threads can finish. The grid is returned even if it never loads, which leaves
        // the assertions to fail.
        for (int i = 0; i < 300 && !(grid.getAdapter() != null && previewsLoaded(grid)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return grid;
    }

    private boolean previewsLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++)
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.theme_item_preview)).getDrawable() == null) return false;
        // An empty grid counts as not loaded, so the wait cannot stop before any row is laid out.
        return grid.getChildCount() > 0;
    }

    private String log() {
        StringBuilder sb = new StringBuilder();
        // Every Analytics log message is joined one per line, so a test can look for an event by
        // substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    @Test
    public void openHighlightsTabAndShowsContainer() throws Exception {
        RecyclerView grid = openGrid();
        assertNull(((View) grid.getParent()).getBackground());
        // The tab's label is its second child, and it must have the selected color.
        TextView label = (TextView) ((ViewGroup) store.findViewById(R.id.tab_theme)).getChildAt(1);
        assertEquals(store.getColor(R.color.navigation_selected), label.getCurrentTextColor());
        assertTrue(store.getSupportFragmentManager().findFragmentById(R.id.theme_store_content) instanceof ThemeStoreContainerFragment);
        assertEquals(store.getString(R.string.app_name), ((TextView) store.findViewById(R.id.tab_layout_text)).getText().toString());
        assertEquals(View.GONE, store.findViewById(R.id.tab_layout_indicator).getVisibility());
        assertEquals(View.VISIBLE, store.findViewById(R.id.ad_tag).getVisibility());
        store.findViewById(R.id.back_to_home_hit_area).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void gridShowsUninstalledThemesWithPreviews() throws Exception {
        RecyclerView grid = openGrid();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> pkgs = new ArrayList<>();
        for (Item item : ((ThemeRecommendAdapter) grid.getAdapter()).getItems()) pkgs.add(item.pkgName);
        assertEquals(4, pkgs.size());
        assertFalse(pkgs.contains(INSTALLED));
        assertTrue(previewsLoaded(grid));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.iv_loading).getVisibility());
            // The show event is checked against the adapter position, not the child index, and the
            // two can differ once rows are recycled.
            int pos = grid.getChildAdapterPosition(row);
            assertTrue(log().contains("theme_recommend_show {name=" + pkgs.get(pos) + ", position=" + pos));
        }
    }

    @Test
    public void tapPinsShortcutAndLogsClick() throws Exception {
        RecyclerView grid = openGrid();
        String pkg = ((ThemeRecommendAdapter) grid.getAdapter()).getItems().get(0).pkgName;
        // Tapping the first bound row pins a shortcut whose id is that theme's package.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<ShortcutInfo> pinned = store.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(pkg, pinned.get(0).getId());
        // A row that has no adapter position (not laid out yet): the tap does nothing.
        grid.getAdapter().onCreateViewHolder(grid, 0).itemView.performClick();
        // There is still one pinned shortcut, so the tap on the row with no position added
        // nothing.
        assertEquals(1, store.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
        // The shortcut opens the package's store page with a shortcut referrer.
        assertEquals("market://details?id=" + pkg + "&referrer=shortcut", pinned.get(0).getIntent().getDataString());
        assertTrue(log().contains("theme_store_theme_list_item/click {theme_store_theme_clicked_item_pkg=" + pkg + "}"));
    }
}
