package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {

    private FixedScroller scroller = null;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        initScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Replaces the pager's scroller through reflection so the scroll duration can be scaled.
    private void initScroller(){
        try {
            // Both fields are looked up by these exact names. If either is missing, the pager
            // keeps its own scroller and scroller stays null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // get(null) works only if "sInterpolator" is a static field.
            scroller = new FixedScroller(getContext(),
                    (Interpolator)interpolatorField.get(null));
            scrollerField.set(this, scroller);

        }catch (Exception e){}
    }

    /**
     * Does nothing when initScroller failed, because the pager then keeps its own scroller.
     */
    public void setScrollDurationFactor(double multiplier) {
        if (scroller != null) {
            scroller.setScrollFactor(multiplier);
        }
    }


}
