/*
 * Item decoration that spaces a grid by writing margins into each child's layout params. It leaves
 * outRect untouched.
 */
package com.bralerix.plugin.themestore;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (parent == null || view == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Example with spanCount 2 and spacing 16: column 0 gets left 16 and right 8, and column 1
        // gets left 8 and right 16. The inner gap of 8+8 then matches the outer edges, and every
        // item also gets a top margin of 16.
        int column = position % spanCount;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (column == 0) {
            lp.leftMargin = spacing;
            lp.rightMargin = spacing / 2;
        } else if (column == spanCount - 1) {
            lp.leftMargin = spacing / 2;
            lp.rightMargin = spacing;
        } else {
            lp.leftMargin = spacing / 2;
            lp.rightMargin = spacing / 2;
        }
        lp.topMargin = spacing;
    }

}
