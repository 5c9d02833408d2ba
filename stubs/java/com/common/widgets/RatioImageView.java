package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SDK's RatioImageView: an ImageView whose height stays at a fixed ratio of its
 * width, whatever its drawable (a colour placeholder has no size of its own).
 */
public class RatioImageView extends ImageView {
    /** Height over width: the theme pictures are square. */
    private static final float RATIO = 1f;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
