/*
 * Checks SwipeCardConfig.apply on an xxhdpi screen, where 1 dp is 3 px: a request for 7 cards is
 * capped at 4 visible, and the 15 dp offset becomes 45 px.
 */
package com.bralerix.plugin.view.swipecard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SwipeCardConfigTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void showsAtMostFourCardsOffsetByFifteenDp() {
        SwipeCardConfig.apply(RuntimeEnvironment.getApplication(), 7);
        assertEquals(4, SwipeCardConfig.maxVisible);
        assertEquals(45, SwipeCardConfig.offsetPx);
    }
}
