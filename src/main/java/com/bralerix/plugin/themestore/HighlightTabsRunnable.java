package com.bralerix.plugin.themestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.emoji.emojione.R;

/**
 * Recolors every tab: the tab whose id matches selectedView gets the selected color, all others
 * the normal one.
 */
class HighlightTabsRunnable implements Runnable {
    final ThemeStore store;
    final View selectedView;

    HighlightTabsRunnable(ThemeStore themestore, View view) {
        store = themestore;
        selectedView = view;
    }

    public void run() {
        for (View tab : store.tabs) {
            // Tabs that are not ViewGroups are skipped and keep their current color.
            if (tab != null && tab instanceof ViewGroup) {
                ViewGroup viewgroup = (ViewGroup) tab;
                int count = viewgroup.getChildCount();
                View view1;
                View view2;
                // Expects an icon at child 0 and a label at child 1; a missing or wrong-type child
                // becomes null.
                if (count >= 1) {
                    view1 = viewgroup.getChildAt(0);
                } else {
                    view1 = null;
                }
                if (count >= 2) {
                    view2 = viewgroup.getChildAt(1);
                } else {
                    view2 = null;
                }
                ImageView imageview;
                int tabColor;
                if (view1 != null && (view1 instanceof ImageView)) {
                    imageview = (ImageView) view1;
                } else {
                    imageview = null;
                }
                TextView textview;
                if (view2 != null && (view2 instanceof TextView)) {
                    textview = (TextView) view2;
                } else {
                    textview = null;
                }
                // Matching is by id, so a null selectedView leaves all tabs normal, and tabs
                // sharing an id are highlighted together.
                if (selectedView != null && tab.getId() == selectedView.getId()) {
                    tabColor = store.getResources().getColor(R.color.navigation_selected);
                } else {
                    tabColor = store.getResources().getColor(R.color.navigation_normal);
                }
                // imageview may be null here when the first child is absent or not an ImageView.
                ThemeStore.tintIcon(imageview, tabColor);
                if (textview != null) {
                    textview.setTextColor(tabColor);
                }
            }
        }
    }
}
