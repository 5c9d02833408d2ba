/*
 * Checks that a restored key selects its package in the saved selection config. It also checks
 * that removing that package clears the key and drops it from the saved list.
 */
package com.bralerix.plugin.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import base.sdk.core.config.SelectionConfig;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreManagerTest {

    @Test
    public void restoredKeySelectsItsPackageAndRemoveItemDropsIt() {
        Context context = App.getContext();
        ThemeStoreManager manager = ThemeStoreManager.getInstance();
        SelectionConfig config = new SelectionConfig();
        config.packages = new ArrayList<>(Arrays.asList("p", context.getPackageName()));
        manager.saveConfig(context, config);

        manager.restoreKey("p");  // no bar: nothing stored
        assertNull(manager.getConfigKey(context));
        // A key built from "p" and a part that itself holds a bar still restores as "p".
        manager.restoreKey(manager.buildKey(context, "p", "t|x"));
        assertEquals("p", manager.getConfigKey(context));
        assertTrue(manager.hasSavedConfig(context) && manager.isPackageInstalled(context));

        manager.removeItem("p");
        // Removing the selected package clears the key and leaves only this package in the list.
        assertNull(manager.getConfigKey(context));
        assertEquals(Arrays.asList(context.getPackageName()), manager.loadConfig(context).packages);
    }
}
