/*
 * Base for tabbed theme screens. onCreateView inflates the subclass layout, and setupViews links a
 * ViewPager to a TabLayout through the subclass's adapter. It gives every tab a custom view from
 * that adapter and shows or hides the ad tag. A shared listener routes selection changes to
 * updateTabIndicator, which shows the indicator only on the selected tab and never when there is
 * exactly one tab. Subclasses supply the layout, the adapter and the ad tag visibility.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.emoji.emojione.R;

public abstract class BaseThemeTabFragment extends Fragment {

    /**
     * Created with the fragment itself as owner, so indicator updates reach updateTabIndicator
     * below.
     */
    protected final TabLayout.OnTabSelectedListener tabSelectedListener = new ThemeTabSelectedListener(this);

    private TabLayout tabLayout;
    private ViewPager viewPager;
    protected ThemeTabPagerAdapter adapter;

    private void setupViews(View rootView) {
        viewPager = rootView.findViewById(R.id.content_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        // The TabLayout is linked before the adapter is set; it builds its tabs from the adapter
        // once attached, so getTabCount below matches the page count.
        tabLayout.setupWithViewPager(viewPager);
        adapter = createPagerAdapter();
        viewPager.setAdapter(adapter);

        int tabCount = tabLayout.getTabCount();
        boolean singleTab = isSingleTab();
        // A lone tab is laid out scrollable, while two or more share the width in fixed mode.
        if (singleTab) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View custom = adapter.createTabView(i);
                // With one tab the indicator is hidden up front, since no selection state needs
                // showing.
                if (singleTab && custom != null) {
                    View indicator = custom.findViewById(R.id.tab_layout_indicator);
                    if (indicator != null) {
                        indicator.setVisibility(View.GONE);
                    }
                }
                tab.setCustomView(custom);
            }
        }

        View adTagView = getAdTagView(rootView);
        if (adTagView != null) {
            if (isAdTagVisible()) {
                adTagView.setVisibility(View.VISIBLE);
            } else {
                adTagView.setVisibility(View.GONE);
            }
        }

        // The listener is added before the first tab is selected so that selection reaches
        // updateTabIndicator; if tab 0 is already selected, the reselect callback updates it the
        // same way.
        tabLayout.addOnTabSelectedListener(getTabSelectedListener());
        if (tabLayout.getTabCount() > 0 && tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
    }

    private boolean isSingleTab() {
        return tabLayout != null && tabLayout.getTabCount() == 1;
    }

    protected void updateTabIndicator(TabLayout.Tab tab, boolean selected) {
        View indicator = getIndicator(tab);
        if (indicator != null) {
            // With two tabs, the selected one shows its indicator and the other hides it; with one
            // tab it stays hidden whatever the selection.
            indicator.setVisibility((isSingleTab() || !selected) ? View.GONE : View.VISIBLE);
        }
    }

    protected TabLayout.OnTabSelectedListener getTabSelectedListener() {
        return tabSelectedListener;
    }

    /**
     * Returns null when the tab has no custom view, and callers then skip the update.
     */
    private View getIndicator(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return null;
        }

        return view.findViewById(R.id.tab_layout_indicator);
    }

    private View getAdTagView(View rootView) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract boolean isAdTagVisible();

    protected abstract int getLayoutRes();

    protected abstract ThemeTabPagerAdapter createPagerAdapter();
}
