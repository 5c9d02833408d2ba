package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;

import com.ikeyboard.emoji.emojione.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Template of the boost result screens. It shows the boosting ad and the animations, runs the
 * boost, calls onBoostStart when the boost is done, and onBoostCompleted shows the done ad.
 */
public abstract class BaseBoostActivity extends AdSupportActivity {

    /**
     * Request codes the two ads are started with.
     */
    static final int SHOW_BOOSTING_AD = 1;
    static final int SHOW_DONE_AD = 2;

    protected final Random random = new Random();
    protected View resultView;
    protected View adContainerView;

    /**
     * Ended with the screen, without their listeners, so no step runs after it is gone.
     */
    private final List<Animator> animators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        loadMemoryInfo();
        initViews();
        onReset();
        onStartAnimations();
        showAd(SHOW_BOOSTING_AD, getBoostingAdType(), getBoostingAdDefaultType());
        // Posted so that the screen is drawn before the boost runs.
        postDelayed(this::boost, 0);
    }

    private void boost() {
        Runtime.getRuntime().gc();
        onBoostStart();
    }

    @Override
    protected void onDestroy() {
        for (Animator animator : animators) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animators.clear();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
        resultView = findViewById(R.id.resultView);
        adContainerView = findViewById(R.id.adContainer);
    }

    protected void loadMemoryInfo() {
    }

    protected abstract void onStartAnimations();

    protected abstract void onBoostStart();

    protected abstract void onReset();

    protected void onBoostCompleted() {
        showAd(SHOW_DONE_AD, getDoneAdType(), getDoneAdDefaultType());
    }

    protected abstract int getDoneAdDefaultType();

    protected abstract int getBoostingAdDefaultType();

    protected abstract int getDoneAdType();

    protected abstract int getBoostingAdType();

    protected void registerAnimator(Animator animator) {
        animators.add(animator);
    }

    /**
     * Fades the view out from its current alpha; the view keeps its space.
     */
    protected Animator hideView(View view, int duration) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f).setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * Makes the view visible and grows it from nothing to its full size.
     */
    protected Animator revealView(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)).setDuration(duration);
        animator.start();
        return animator;
    }
}
