package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket has left the screen, hides the jet and the clouds.
 */
class RocketExitListener extends AnimatorListenerAdapter {

    private final BoostResultActivity activity;

    RocketExitListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showFinalState();
    }
}
