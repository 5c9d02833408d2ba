/*
 * Base for theme list screens. When the view is created, it reads a background color, an ad tag
 * disable flag and an ad tag corner from the argument bundle. Integer.MAX_VALUE marks the color as
 * unset, so the layout keeps its own background unless a real color was given.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeListFragment extends BaseNetworkFragment {
    protected static final AdTagPosition DEFAULT_AD_TAG_POSITION = AdTagPosition.BOTTOM_RIGHT;
    protected RecyclerView recyclerView;

    /**
     * Integer.MAX_VALUE is the unset sentinel, checked before any color is applied.
     */
    protected int bgColor = Integer.MAX_VALUE;
    protected boolean disableAdTag = false;
    protected AdTagPosition adTagPosition = DEFAULT_AD_TAG_POSITION;

    /**
     * Only color and the disable flag are written here, so lists built this way use the default
     * bottom-right corner.
     */
    protected static Bundle createArguments(int bgColor, boolean disableAdTag) {
        Bundle args = new Bundle();
        args.putInt("KEY_BG_COLOR", bgColor);
        args.putBoolean("KEY_DISABLE_AD_TAG", disableAdTag);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);

        Bundle args = getArguments();
        if (args != null) {
            // With no KEY_BG_COLOR entry, getInt returns 0, which is not the sentinel, so color 0
            // is then applied.
            int bgColor = args.getInt("KEY_BG_COLOR");
            if (bgColor != Integer.MAX_VALUE) {
                this.bgColor = bgColor;
            }
            disableAdTag = args.getBoolean("KEY_DISABLE_AD_TAG");
            if (!TextUtils.isEmpty(args.getString("KEY_AD_TAG_POS"))) {
                try {
                    // valueOf needs an exact constant name: "TOP_LEFT" works, while "top_left"
                    // throws and falls back to BOTTOM_RIGHT.
                    adTagPosition = AdTagPosition.valueOf(args.getString("KEY_AD_TAG_POS"));
                } catch (Exception e) {
                    adTagPosition = DEFAULT_AD_TAG_POSITION;
                }
            }
        }

        if (this.bgColor != Integer.MAX_VALUE) {
            view.setBackgroundColor(this.bgColor);
        }
        return view;
    }

    protected abstract int getLayoutRes();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
