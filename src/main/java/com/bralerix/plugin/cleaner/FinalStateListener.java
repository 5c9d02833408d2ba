package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the jet is hidden, shows the done views or the outro.
 */
class FinalStateListener extends AnimatorListenerAdapter {

    private final BoostResultActivity activity;

    FinalStateListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finishAnimations();
    }
}
