package core.base.util;

import android.content.Context;

/**
 * Stand-in for the SDK's string helper: reads a string resource by its name, null when there is
 * none.
 */
public class StringUtil {
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
