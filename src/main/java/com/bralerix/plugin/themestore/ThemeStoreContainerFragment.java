/*
 * Tab container fragment for the theme store. It supplies a ThemeStorePagerAdapter built on the
 * child fragment manager, uses its own layout, turns the ad tag on and sends clicks on the back
 * hit area to the activity's back handling.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.emoji.emojione.R;

public class ThemeStoreContainerFragment extends BaseThemeTabFragment {
    protected ThemeTabPagerAdapter createPagerAdapter() {
        return new ThemeStorePagerAdapter(getActivity(), getChildFragmentManager());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both the view and the hit area are null-checked, so a layout without the hit area still
        // works.
        if (view != null) {
            View backButton = view.findViewById(R.id.back_to_home_hit_area);
            if (backButton != null)
                backButton.setOnClickListener(new BackButtonListener(this));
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
