/*
 * Checks how ItemFilter splits the resource lists held by ResourceManager between its two
 * listeners. setUp marks package "i" as installed, puts a parsed ResultData straight into the
 * ResourceManager singleton, and registers listeners that record each delivered list as package
 * names. Each test then calls loadItems once and compares the recorded lists. tearDown clears
 * DEBUG and the singleton so the next test starts from a fresh manager.
 */
package com.bralerix.plugin.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lib.core.common.DebugConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemFilterTest {
    /**
     * Each listener call adds one entry here. JUnit builds a new test instance for every test
     * method, so these lists start empty in each test.
     */
    private final List<List<String>> ready = new ArrayList<>();
    private final List<List<String>> filtered = new ArrayList<>();

    private static List<String> pkgs(List<Item> items) {
        List<String> out = new ArrayList<>();
        // Null items stay as null entries, so an assertion can see that a null element got through
        // the filter.
        for (Item item : items) out.add(item == null ? null : item.pkgName);
        return out;
    }

    @Before
    public void setUp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "i";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Single quotes parse because Gson reads leniently. Package "i" appears in every list so
        // each test can check that it is dropped, and the guess list also starts with a null item.
        String json = "{'data':{'banner_resource_list':[{'pkgName':'b1'},{'pkgName':'i'},{'pkgName':'b2'}],"
                + "'guess_resource_list':[null,{'pkgName':'g1'},{'pkgName':'i'}],"
                + "'resourceList':[{'pkgName':'r1'},{'pkgName':'i'}]}}";
        Field data = ResourceManager.class.getDeclaredField("resultData");
        data.setAccessible(true);
        // The anonymous TypeToken keeps the generic type ResultData<ResourceList>, so Gson builds
        // the nested model classes rather than maps.
        data.set(ResourceManager.getInstance(),
                new Gson().fromJson(json, new TypeToken<ResultData<ResourceList>>() {}.getType()));
        ItemFilter.getInstance().init(items -> ready.add(pkgs(items)), items -> filtered.add(pkgs(items)));
    }

    @After
    public void tearDown() throws Exception {
        DebugConfig.DEBUG = false;
        Field instance = ResourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance makes the next getInstance create a new manager without this
        // test's injected data.
        instance.set(null, null);
    }

    @Test
    public void dropsInstalledKeepsNullAndReversesBanners() {
        ItemFilter.getInstance().loadItems();
        // The banners b1, i, b2 arrive as b2, b1: the installed i is removed and the order is
        // reversed.
        assertEquals(Arrays.asList(Arrays.asList("b2", "b1")), ready);
        assertEquals(Arrays.asList(Arrays.asList(null, "g1")), filtered);
    }

    @Test
    public void debugSendsTheWholeResourceListToTheFilteredListener() {
        DebugConfig.DEBUG = true;
        ItemFilter.getInstance().loadItems();
        assertTrue(ready.isEmpty());
        // From r1, i only r1 is expected, so the installed package is left out in debug mode as
        // well.
        assertEquals(Arrays.asList(Arrays.asList("r1")), filtered);
    }
}
