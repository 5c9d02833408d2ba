/*
 * Tab click handler that recolours the tabs around the clicked view and then selects a tab type;
 * every id currently maps to THEME.
 */
package com.bralerix.plugin.themestore;

import android.view.View;

class ThemeStoreTabClickListener implements View.OnClickListener {
    final ThemeStore store;

    ThemeStoreTabClickListener(ThemeStore store) {
        this.store = store;
    }

    public void onClick(View v) {
        ThemeStore.TabType tabType;
        switch (v.getId()) {
            default:
                tabType = ThemeStore.TabType.THEME;
                break;
        }
        store.highlightTabs(v);
        store.selectTab(tabType);
    }
}
