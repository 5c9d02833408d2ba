package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the shine ends it is no longer running and goes back to its hidden start left of the button.
 */
class ShineAnimationListener extends AnimatorListenerAdapter {
    final FlashButton button;

    ShineAnimationListener(FlashButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.running = false;
        button.shineOffset = -button.shineBitmap.getWidth();
        button.invalidate();
    }
}
