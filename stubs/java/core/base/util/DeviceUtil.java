package core.base.util;

import android.content.Context;

/**
 * Stand-in for the SDK's device helper: the language of the device's first locale.
 */
public class DeviceUtil {
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
