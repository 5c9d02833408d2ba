package com.bralerix.plugin.cleaner;

import android.animation.ValueAnimator;

/**
 * Turns the shine progress 0..1 into the bitmap's offset, from one bitmap width left of the button
 * to one bitmap width past its right edge, and redraws the button.
 */
class ShineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FlashButton button;

    ShineUpdateListener(FlashButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.shineOffset = (float) animation.getAnimatedValue() * button.travelDistance
                - button.shineBitmap.getWidth();
        button.invalidate();
    }
}
