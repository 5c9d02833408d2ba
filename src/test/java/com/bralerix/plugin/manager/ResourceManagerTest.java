/*
 * Checks that loading from a bad emoji file ends with nothing loaded, meaning no guess list and no
 * ready broadcast. Each test gets a fresh singleton and points the static file name elsewhere. It
 * then waits on the manager's own background task, read by reflection, before looking.
 */
package com.bralerix.plugin.manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonParseException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
    private final List<Intent> broadcasts = new ArrayList<>();

    private static void resetInstance() throws Exception {
        Field instance = ResourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance makes the next getInstance build a new manager, so no list
        // from an earlier test carries over.
        instance.set(null, null);
    }

    private static AsyncTask load(String file) throws Exception {
        ResourceManager.defaultEmojiFile = file;
        ResourceManager.getInstance().loadResources();
        Field task = ResourceManager.class.getDeclaredField("loadTask");
        task.setAccessible(true);
        // The task is returned so the test can block on it instead of guessing how long the load
        // takes.
        return (AsyncTask) task.get(ResourceManager.getInstance());
    }

    private void assertNothingLoaded() {
        // Idling first lets any result or broadcast that the task posted to the main thread arrive
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ResourceManager.getInstance().getGuessResourceList());
        assertTrue(broadcasts.isEmpty());
    }

    @Before
    public void setUp() throws Exception {
        resetInstance();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(ResourceManager.recommendReadyAction));
    }

    @After
    public void tearDown() throws Exception {
        // The file name is static, so it is put back for later tests.
        ResourceManager.defaultEmojiFile = "emoji_default.json";
        resetInstance();
    }

    @Test
    public void missingFileLoadsNothing() throws Exception {
        // A missing file completes the task without an exception.
        load("missing.json").get(5, TimeUnit.SECONDS);
        assertNothingLoaded();
    }

    @Test
    public void malformedJsonFailsTheTaskAndLoadsNothing() throws Exception {
        AsyncTask task = load("previews/ocean.png");
        // Reading an image file as JSON makes the task fail, and get wraps the parse error in an
        // ExecutionException.
        ExecutionException e = assertThrows(ExecutionException.class, () -> task.get(5, TimeUnit.SECONDS));
        assertTrue(e.getCause() instanceof JsonParseException);
        assertNothingLoaded();
    }
}
