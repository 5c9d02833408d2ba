package core.base.util;

import android.util.Log;

/**
 * Stand-in for the SDK's logger: Android's Log under the tag "Logger".
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
