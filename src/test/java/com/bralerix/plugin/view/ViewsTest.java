/*
 * Robolectric tests for two custom views: ViewPagerCustomDuration, whose smooth-scroll time is
 * checked by reading ViewPager's private scroller, and DisabledRecyclerView, which must not
 * consume a touch.
 */
package com.bralerix.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void pagerSmoothScrollTakesTheScaledDuration() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerCustomDuration pager = new ViewPagerCustomDuration(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        // Runs the queued main-looper work so the pager is attached and laid out before the scroll
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        pager.setScrollDurationFactor(4);
        pager.setCurrentItem(1, true);
        // mScroller is private in ViewPager, so reflection reads the duration of the scroll that
        // setCurrentItem just started. A factor of 4 times the 200 ms base gives 800.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        // ViewPager settles one page in (1 + 1) * 100 ms
        assertEquals(800, ((Scroller) scroller.get(pager)).getDuration());
    }

    @Test
    public void disabledListLeavesTouchesToItsParent() {
        DisabledRecyclerView list = new DisabledRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // A down event at (1, 1) with zero times and no meta state. A false result means the list
        // did not consume it, so a parent could handle the gesture.
        assertFalse(list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
