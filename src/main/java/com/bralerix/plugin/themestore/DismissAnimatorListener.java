/*
 * Animation listener for the detail page's slide-down dismissal. When the slide ends it calls
 * finishPage, so the page closes only after the animation has run.
 */
package com.bralerix.plugin.themestore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final ThemeDetailActivity detail;

    DismissAnimatorListener(ThemeDetailActivity detail) {
        this.detail = detail;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        detail.finishPage();
    }
}
