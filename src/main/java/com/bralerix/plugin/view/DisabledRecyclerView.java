package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class DisabledRecyclerView extends RecyclerView {
    public DisabledRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public DisabledRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisabledRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false handles no touch events, so the user cannot scroll or drag the list, and the
     * touches go back to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }


}
