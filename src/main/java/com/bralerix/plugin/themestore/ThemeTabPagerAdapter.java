/*
 * Fragment pager base that also builds each tab's custom view. It inflates layout_theme_tab and
 * sets its text from the subclass's string resource for that position. BaseThemeTabFragment
 * attaches these views to its tabs.
 */
package com.bralerix.plugin.themestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ikeyboard.emoji.emojione.R;

public abstract class ThemeTabPagerAdapter extends FragmentPagerAdapter {

    protected Context context;

    public ThemeTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Returns a string resource id, which setText(int) resolves.
     */
    protected abstract int getTabTitle(int pos);

    public View createTabView(int pos) {
        // Inflated with no parent; the tab attaches the view afterwards.
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_theme_tab, null);
        TextView title = customView.findViewById(R.id.tab_layout_text);
        title.setText(getTabTitle(pos));
        return customView;
    }
}
