/*
 * Four corner placements for the ad tag, each storing Android Gravity flags that pair a vertical
 * edge with a start or end edge.
 */
package com.bralerix.plugin.themestore;

import android.view.Gravity;

public enum AdTagPosition {
    TOP_LEFT(Gravity.TOP | Gravity.START),
    TOP_RIGHT(Gravity.TOP | Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END);

    private final int gravity;

    AdTagPosition(int gravity) {
        this.gravity = gravity;
    }
}
