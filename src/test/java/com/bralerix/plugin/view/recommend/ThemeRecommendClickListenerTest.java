/*
 * Checks that a click in the recommend list both opens the item's store page with the recommend
 * referrer and writes an analytics log line.
 */
package com.bralerix.plugin.view.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bralerix.plugin.request.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThemeRecommendClickListenerTest {

    @Test
    public void clickOpensTheStorePageAndLogsTheRecommendClick() {
        Item item = new Item();
        item.pkgName = "com.ikeyboard.theme.candy";
        // The view argument is null, so the listener has to work from the position and item alone.
        new ThemeRecommendClickListener().onItemClick(null, 3, item);
        assertEquals("market://details?id=com.ikeyboard.theme.candy&referrer=recommend",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        boolean logged = false;
        // The message is matched by prefix, so the groupid value is not checked, and any matching
        // entry under the Analytics tag passes.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Analytics"))
            logged |= log.msg.startsWith("theme_recommend_click {name=com.ikeyboard.theme.candy, position=3, groupid=");
        assertTrue(logged);
    }
}
