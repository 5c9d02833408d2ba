/*
 * Builds the store screen with one theme tab, whose click is handled by
 * ThemeStoreTabClickListener, highlights that tab and puts the theme container fragment into the
 * content area on a fresh start.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bralerix.plugin.activity.BaseActivity;
import com.ikeyboard.emoji.emojione.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme store: a bottom bar of tabs over a content area that shows the selected tab's page.
 */
public class ThemeStore extends BaseActivity {

    public enum TabType {
        THEME
    }

    final List<View> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_store);
        View themeTab = findViewById(R.id.tab_theme);
        themeTab.setOnClickListener(new ThemeStoreTabClickListener(this));
        tabs.add(themeTab);
        highlightTabs(themeTab);
        // After a recreation the fragment manager restores the previous fragment itself; replacing
        // it here would throw away that restored page.
        if (savedInstanceState == null) {
            selectTab(TabType.THEME);
        }
    }

    void highlightTabs(View selectedView) {
        runOnUiThread(new HighlightTabsRunnable(this, selectedView));
    }

    /**
     * A null icon is skipped; otherwise the color is applied as a color filter over the drawable.
     */
    static void tintIcon(ImageView icon, int color) {
        if (icon != null) {
            icon.setColorFilter(color);
        }
    }

    void selectTab(TabType tabType) {
        Fragment fragment;
        switch (tabType) {
            // THEME and default share one branch, so fragment is always assigned before the
            // transaction uses it.
            case THEME:
            default:
                fragment = new ThemeStoreContainerFragment();
                break;
        }
        // replace removes whatever fragment already sits in the content area before adding the new
        // one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.theme_store_content, fragment)
                .commit();
    }
}
