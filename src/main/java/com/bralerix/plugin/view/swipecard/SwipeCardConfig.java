/*
 * Static card-stack settings filled in by apply; until it runs, every field is zero.
 */
package com.bralerix.plugin.view.swipecard;

import android.content.Context;
import android.util.TypedValue;

public class SwipeCardConfig {
    public static int maxVisible;
    public static float scaleStep;
    public static float overlapRatio;
    public static int offsetPx;

    public static void apply(Context context, int size) {
        // Caps the number of visible cards at 4, so size 7 gives 4 and size 2 gives 2.
        if (size > 4)
            maxVisible = 4;
        else
            maxVisible = size;

        scaleStep = 0.05f;

        overlapRatio = 0.25f;

        // 15 dp is turned into pixels using the screen density, so a density of 2.0 gives 30.
        offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }
}
