package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the app's preference helper: reads the default SharedPreferences.
 */
public class SharedPrefs {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
