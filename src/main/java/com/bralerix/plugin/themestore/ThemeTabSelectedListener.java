/*
 * Forwards tab selection changes to the owning fragment's indicator update. Selected and
 * reselected tabs ask for the indicator to be shown and unselected ones for it to be hidden,
 * subject to the single-tab rule there.
 */
package com.bralerix.plugin.themestore;

import com.google.android.material.tabs.TabLayout;

class ThemeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final BaseThemeTabFragment owner;

    ThemeTabSelectedListener(BaseThemeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.updateTabIndicator(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        owner.updateTabIndicator(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        owner.updateTabIndicator(tab, true);
    }
}
