/*
 * Scales every five-argument startScroll duration by a settable factor before passing it to
 * Scroller.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by the scroll factor (1 until set).
 */
public class FixedScroller extends Scroller {

    private double scrollFactor = 1;

    public FixedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With a factor of 2.0, 250 ms becomes 500; the cast truncates, so 251 ms at 0.5 becomes
        // 125.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
