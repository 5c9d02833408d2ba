package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the counter reaches its end, resets the loops and restarts the rocket sequence.
 */
class BoostCounterEndListener extends AnimatorListenerAdapter {

    private final BoostResultActivity activity;

    BoostCounterEndListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.resetAnimations();
    }
}
