package com.bralerix.plugin.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.NotificationToolManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import core.ads.sdk.ad.AdPlacement;

/**
 * Runs the memory-boost result screen. A rocket drops onto its jet, and while the boost runs a
 * counter, twinkling stars, shooting stars and a rocket wobble animate. Then the rocket leaves and
 * the result view and ad container appear. Each stage method starts its animators and attaches a
 * listener, given this activity, to the animator the stage hinges on. Looping animators are kept
 * in runningAnimators so that cancelAnimations can stop them. The finished and
 * doneAnimationPending flags let onBoostStart and finishAnimations meet: whichever runs second
 * plays the outro. Ad placements come from four overridable getters.
 */
public class BoostResultActivity extends BaseBoostActivity {

    /**
     * Step1:Fly a rocket and add clouds
     * Step2:Boost mem
     * step3: Shoot
     * step4: Remove the rocket and clouds
     */

    private View rocketView;
    private View backgroundCloudView;
    private View foregroundCloudView;
    private View rocketJetView;

    private View boostingContainer;
    private View descView;
    private View doneView;
    private TextView boostedSizeText;
    /**
     * First set from used memory in loadMemoryInfo, then replaced by a random 30–99 in
     * onBoostStart. The counter climbs to whatever value this holds when startBoostCounter runs.
     */
    private int boostedMb;

    private View[] starViews;
    private View[] shootingStarViews;
    /**
     * These ids line up by index with starViews and shootingStarViews: initViews fills element i
     * from id i.
     */
    private static final int[] dotIds = new int[]{R.id.start1, R.id.start2, R.id.start3, R.id.start4};
    private static final int[] shootingDotIds = new int[]{R.id.shooting_start1, R.id.shooting_start2, R.id.shooting_start3, R.id.shooting_start4};

    /**
     * cancelAnimations stops only the animators added here; the one-shot stage animators are not
     * kept.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();

    /**
     * Set by showDoneViews when the done views appear before the boost has finished. onBoostStart
     * then hides them and plays the outro.
     */
    private boolean doneAnimationPending;
    /**
     * Set by onBoostStart. finishAnimations reads it to skip the done views and go straight to the
     * outro.
     */
    private boolean finished;
    private boolean unused = false;

    private void startShootingStars() {
        for (View star : shootingStarViews) {
            startShootingStar(star);
        }
    }

    private void startTwinkles(){
        for (View star : starViews) {
            startTwinkle(star);
        }
    }

    /**
     * Leftover looping animators are settled first, then the stars and boosting texts are hidden,
     * then the rocket's drop toward the jet starts.
     */
    final void resetAnimations() {
        cancelAnimations();
        prepareViews();
        animateRocketToJet();
    }

    final void launchRocket() {
        // The rocket starts at the offset where animateRocketToJet left it (jet bottom minus
        // rocket bottom) and returns to 0 in 200 ms. For example, a jet bottom of 900 and a rocket
        // bottom of 600 give a start of 300 px. The jet rises from one jet height below its place.
        Animator rocketAnim = animateTranslationY(rocketView, rocketJetView.getBottom() - rocketView.getBottom(), 0, 200);
        animateTranslationY(rocketJetView, rocketJetView.getHeight(), 0, 200);
        fadeInView(backgroundCloudView, 200);
        fadeInView(foregroundCloudView, 200);
        // The listener goes on the rocket's animator only; the jet and cloud animators run
        // alongside it with the same 200 ms.
        rocketAnim.addListener(new RocketLaunchListener(this));
    }

    final void sendRocketOffscreen() {
        // Moves the rocket up by its own bottom coordinate, which puts it just above the top of
        // its parent.
        animateTranslationY(rocketView, 0, -rocketView.getBottom(), 200).addListener(new RocketExitListener(this));
    }

    final void showFinalState() {
        rocketView.setVisibility(View.GONE);
        // The rocket goes at once while the jet hides over 200 ms. The clouds fade out staggered
        // by delays of 100 and 200 ms.
        Animator anim = hideView(rocketJetView, 200);
        fadeOutView(backgroundCloudView, 200, 100);
        fadeOutView(foregroundCloudView, 200, 200);
        anim.addListener(new FinalStateListener(this));
    }

    final void finishAnimations() {
        rocketJetView.setVisibility(View.GONE);
        // A true finished means onBoostStart already ran, so the done views are skipped. Otherwise
        // they show, and doneAnimationPending tells onBoostStart to swap them for the outro later.
        if (finished) {
            showOutroAnimation(400);
        } else {
            showDoneViews(400);
        }
    }

    private void animateRocketToJet() {
        // Moves from 0 down to the jet's level; launchRocket later starts from this same offset.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rocketView, "translationY", 0.0f, rocketJetView.getBottom() - rocketView.getBottom());
        translationAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        translationAnimator.setRepeatCount(0);
        translationAnimator.addListener(new RocketJetListener(this));
        translationAnimator.start();
    }

    private void prepareViews() {
        for (View starView : starViews) {
            // A 10 ms duration makes the hiding nearly instant.
            hideView(starView, 10);
        }
        for (View starView : shootingStarViews) {
            hideView(starView, 10);
        }
        hideView(boostingContainer, 10);
        hideView(descView, 10);
    }

    private void cancelAnimations() {
        for (Animator anim : runningAnimators) {
            // end() rather than cancel() puts each animator on its end value before the list is
            // cleared.
            anim.end();
        }
        runningAnimators.clear();
    }

    private void startBoostCounter() {
        // Counts from 0 up to boostedMb over 15 s. With 60, for example, the number climbs about
        // four per second.
        ValueAnimator counterAnimator = ValueAnimator.ofInt(0, boostedMb);
        counterAnimator.setDuration(15000);
        counterAnimator.addUpdateListener(new BoostCounterUpdateListener(this));
        counterAnimator.addListener(new BoostCounterEndListener(this));
        counterAnimator.start();
        registerAnimator(counterAnimator);
    }

    TextView boostingNumText;
    TextView boostingUnitText;

    @Override
    protected void initViews() {
        super.initViews();

        rocketView = findViewById(R.id.rocketIV);

        // The arrays are sized from the id tables, so adding an id adds a star with no other
        // change.
        starViews = new View[dotIds.length];
        for (int i = 0; i < dotIds.length; i++) {
            starViews[i] = findViewById(dotIds[i]);
        }

        shootingStarViews = new View[shootingDotIds.length];
        for (int i = 0; i < shootingDotIds.length; i++) {
            shootingStarViews[i] = findViewById(shootingDotIds[i]);
        }

        boostingContainer = findViewById(R.id.boostingContainer);
        boostingNumText = findViewById(R.id.boostingNumTV);
        boostingUnitText = findViewById(R.id.boostingUnitTV);

        descView = findViewById(R.id.descTV);

        backgroundCloudView = findViewById(R.id.backgroundCloudIV);
        foregroundCloudView = findViewById(R.id.foregroundCloudIV);
        rocketJetView = findViewById(R.id.rocketJetIV);
        doneView = findViewById(R.id.doneIV);
        boostedSizeText = findViewById(R.id.boostedSizeTV);
        // Shows boostedMb as it stands at this point, before onBoostStart replaces it.
        boostedSizeText.setText(getString(R.string.memory_result, SizeFormatter.format(boostedMb)));
    }

    @Override
    protected int getDoneAdDefaultType() {
        // Placement ordinals for the plain boost screen. Subclasses override all four getters to
        // use other placements.
        return AdPlacement.Native_Boost_done_Default.ordinal();
    }

    @Override
    protected int getBoostingAdDefaultType() {
        return AdPlacement.Native_Boosting_Default.ordinal();
    }

    @Override
    protected int getDoneAdType() {
        return AdPlacement.Native_Boost_done.ordinal();
    }

    @Override
    protected int getBoostingAdType() {
        return AdPlacement.Native_Boosting.ordinal();
    }

    @Override
    protected void onReset() {
    }

    @Override
    protected void loadMemoryInfo() {
        super.loadMemoryInfo();
        // The value MemoryUtils reports is kept in its own unit; the cast drops any fraction.
        boostedMb = (int) MemoryUtils.getUsedMemory();
    }

    @Override
    protected void onBoostStart() {
        // Set first, so any finishAnimations call after this point goes straight to the outro.
        finished = true;
        // nextInt(100) gives 0–99, and the clamp lifts anything under 30, so the amount shown is
        // 30–99. For example, 12 becomes 30 and 57 stays 57.
        boostedMb = new Random(System.currentTimeMillis()).nextInt(100);
        if (boostedMb < 30) {
            boostedMb = 30;
        }
        // Scaled to bytes for SizeFormatter, so 57 becomes 57 × 1048576 = 59768832. The L suffix
        // keeps the product in long.
        boostedSizeText.setText(getString(R.string.memory_result, SizeFormatter.format(boostedMb * 1024L * 1024L)));
        onBoostCompleted();
        // True only if finishAnimations already showed the done views, so those views are hidden
        // and the outro takes their place.
        if (doneAnimationPending) {
            showFinalViews(100);
            showOutroAnimation(400);
        }
        NotificationToolManager.getInstance().randomizeBoostPercent();
    }

    @Override
    protected void onStartAnimations() {
        // All four loops start together. The twinkles, shooting stars and wobble go into
        // runningAnimators.
        startBoostCounter();
        startTwinkles();
        startShootingStars();
        startWobble(rocketView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boost_result;
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BoostResultActivity.class);
        // NEW_TASK lets a Context that is not an Activity, such as a service or receiver, start
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void startWobble(View view) {
        // Each 200 ms cycle moves ±10 px on both axes in opposite directions and shrinks to 90%
        // and back. Translation uses REVERSE; scale returns to 1 through its own keyframes, so the
        // default RESTART loops without a jump.
        ObjectAnimator tranXAnimator = ObjectAnimator.ofFloat(view, "translationX", -10f, 0f, 10f);
        tranXAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        tranXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tranXAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator tranYAnimator = ObjectAnimator.ofFloat(view, "translationY", 10f, 0f, -10f);
        tranYAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        tranYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tranYAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f);
        scaleXAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f);
        scaleYAnimator.setDuration(200).setInterpolator(new LinearInterpolator());
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(tranXAnimator, tranYAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();

        runningAnimators.add(animatorSet);
    }

    private void startShootingStar(View view) {
        // Each star gets its own random distance of 500–799 px, delay of 200–399 ms and duration
        // of 500–699 ms, so the stars drift out of step.
        int distance = 500 + random.nextInt(300);
        long delay = 200 + random.nextInt(200);
        long duration = 500 + random.nextInt(200);

        ObjectAnimator tranAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, distance);
        tranAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        tranAnimator.setStartDelay(delay);
        tranAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tranAnimator.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        // The fade takes twice as long as the fall. With 600 ms, a star restarts its fall at alpha
        // 0.5 and only fades out fully at 1200 ms, when its second fall ends.
        hideAnimator.setDuration(duration * 2).setInterpolator(new LinearInterpolator());
        hideAnimator.setStartDelay(delay);
        hideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hideAnimator.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(tranAnimator, hideAnimator);
        animatorSet.start();

        runningAnimators.add(animatorSet);
    }

    private void startTwinkle(View view) {
        // Swing is 5–10 degrees, lowest alpha 0.2–0.5 (0.1 × 2..5) and lowest scale 0.1–0.5 (0.1 ×
        // 1..5). For example, draws of 3, 1 and 4 give ±8°, alpha down to 0.3 and scale down to
        // 0.5.
        int degree = 5 + random.nextInt(6);
        float lowestAlpha = 0.1f * (random.nextInt(4) + 2);
        float lowestScale = 0.1f * (random.nextInt(5) + 1);
        long duration = 400;

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", -degree, 0f, degree);
        rotateAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator flashAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, lowestAlpha);
        flashAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, lowestScale, 1f);
        scaleXAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, lowestScale, 1f);
        scaleYAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator, flashAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.start();

        runningAnimators.add(animatorSet);
    }

    private Animator animateTranslationY(View view, int from, int to, int duration) {
        // The view is made visible before animating, so a view left hidden is seen moving.
        view.setVisibility(View.VISIBLE);

        // The returned animator lets callers attach stage listeners; it is not added to
        // runningAnimators.
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        translationYAnimator.setDuration(duration).setInterpolator(new LinearInterpolator());
        translationYAnimator.setRepeatCount(0);
        translationYAnimator.start();

        return translationYAnimator;
    }

    private Animator fadeOutView(View view, int duration, int delay) {
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaAnimator.setStartDelay(delay);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(duration);
        alphaAnimator.start();
        return alphaAnimator;
    }

    private void showDoneViews(int duration) {
        fadeInView(boostingContainer, duration);
        fadeInView(descView, duration);
        revealView(doneView, duration);
        // Marks that the done views are up while the boost is still running.
        doneAnimationPending = true;
    }

    private void fadeInView(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(duration);
        alphaAnimator.start();
    }

    private void showOutroAnimation(int duration) {
        // Reveals the result view and fades in the ad container together.
        revealView(resultView, duration);
        fadeInView(adContainerView, duration);
    }

    private void showFinalViews(int duration) {
        // Hides the boosting texts and the done icon over the given time, before the outro
        // replaces them.
        hideView(boostingContainer, duration);
        hideView(descView, duration);
        hideView(doneView, duration);
    }
}
