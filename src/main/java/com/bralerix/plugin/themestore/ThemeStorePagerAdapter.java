/*
 * Pager adapter for the theme store with a single page: position 0 is a selectable
 * ThemeRecommendFragment with the ad tag at the bottom right, titled with the app name.
 */
package com.bralerix.plugin.themestore;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ikeyboard.emoji.emojione.R;

public class ThemeStorePagerAdapter extends ThemeTabPagerAdapter {
    public ThemeStorePagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ThemeRecommendFragment.newInstance(position, true,
                        AdTagPosition.BOTTOM_RIGHT);

            // Other positions yield no fragment and title 0; getCount returning 1 keeps them out
            // of range.
            default:
                return null;
        }
    }

    public int getCount() {
        return 1;
    }

    protected int getTabTitle(int position) {
        int j;
        switch (position) {
            case 0:
                j = R.string.app_name;
                break;

            default:
                j = 0;
                break;
        }
        return j;
    }
}
