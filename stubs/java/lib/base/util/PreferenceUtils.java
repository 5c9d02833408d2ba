package lib.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the SDK's preference helper: the app's default SharedPreferences. */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
