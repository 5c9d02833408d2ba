package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.emoji.emojione.R;

/**
 * Theme store tab container with one page, shown with tabs, plus a back control wired to the
 * activity.
 */
public class ThemeStoreContainerFragment extends BaseThemeTabFragment {
    protected ThemeTabPagerAdapter createPagerAdapter() {
        return new ThemeStorePagerAdapter(getActivity(), getChildFragmentManager());
    }

    public View onCreateView(LayoutInflater _layoutinflater, ViewGroup _viewgroup, Bundle _bundle) {
        View view = super.onCreateView(_layoutinflater, _viewgroup, _bundle);
        // Both the view and the hit area are optional; the result is returned as is, even when
        // null.
        if (view != null) {
            View backbuttonview = view.findViewById(R.id.back_to_home_hit_area);
            if (backbuttonview != null)
                backbuttonview.setOnClickListener(new BackButtonListener(this));
        }
        return view;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_theme_store_theme_container;
    }

    protected boolean isAdTagVisible() {
        return true;
    }
}
