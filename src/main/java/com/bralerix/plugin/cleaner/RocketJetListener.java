package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket has moved down to the jet, launches it.
 */
class RocketJetListener extends AnimatorListenerAdapter {

    private final BoostResultActivity activity;

    RocketJetListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.launchRocket();
    }
}
