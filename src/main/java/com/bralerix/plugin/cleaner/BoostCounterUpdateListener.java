package com.bralerix.plugin.cleaner;

import android.animation.ValueAnimator;

/**
 * Shows the counter's current byte count, its number and its unit in their own text views.
 */
class BoostCounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final BoostResultActivity activity;

    BoostCounterUpdateListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        String[] size = SizeFormatter.format((Integer) animation.getAnimatedValue()).split(" ");
        activity.boostingNumText.setText(size[0]);
        activity.boostingUnitText.setText(size[1]);
    }
}
