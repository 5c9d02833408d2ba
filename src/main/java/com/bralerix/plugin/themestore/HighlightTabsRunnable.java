/*
 * Task that recolours every tab of a ThemeStore to show which one is selected. Each tab is read as
 * a ViewGroup whose first child is the icon and whose second child is the label. The tab whose id
 * equals the selected view's id gets the selected colour, and all other tabs get the normal
 * colour. Tabs that are null or are not ViewGroups are skipped. A label that is missing or of the
 * wrong type is left alone.
 */
package com.bralerix.plugin.themestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.emoji.emojione.R;

class HighlightTabsRunnable implements Runnable {
    final ThemeStore store;
    final View selectedView;

    HighlightTabsRunnable(ThemeStore store, View selectedView) {
        this.store = store;
        this.selectedView = selectedView;
    }

    public void run() {
        for (View tab : store.tabs) {
            if (tab != null && tab instanceof ViewGroup) {
                ViewGroup tabGroup = (ViewGroup) tab;
                int count = tabGroup.getChildCount();
                View iconChild;
                View labelChild;
                if (count >= 1) {
                    iconChild = tabGroup.getChildAt(0);
                } else {
                    iconChild = null;
                }
                if (count >= 2) {
                    labelChild = tabGroup.getChildAt(1);
                } else {
                    labelChild = null;
                }
                ImageView icon;
                int tabColor;
                if (iconChild != null && (iconChild instanceof ImageView)) {
                    icon = (ImageView) iconChild;
                } else {
                    icon = null;
                }
                TextView label;
                if (labelChild != null && (labelChild instanceof TextView)) {
                    label = (TextView) labelChild;
                } else {
                    label = null;
                }
                // A null selected view leaves every tab in the normal colour. Matching is by id,
                // so tabs that share an id are all highlighted.
                if (selectedView != null && tab.getId() == selectedView.getId()) {
                    tabColor = store.getResources().getColor(R.color.navigation_selected);
                } else {
                    tabColor = store.getResources().getColor(R.color.navigation_normal);
                }
                // icon may be null here when the first child is absent or not an ImageView.
                ThemeStore.tintIcon(icon, tabColor);
                if (label != null) {
                    label.setTextColor(tabColor);
                }
            }
        }
    }
}
