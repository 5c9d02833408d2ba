package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rocket is back at rest with the clouds in, sends it off the screen.
 */
class RocketLaunchListener extends AnimatorListenerAdapter {

    private final BoostResultActivity activity;

    RocketLaunchListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.sendRocketOffscreen();
    }
}
