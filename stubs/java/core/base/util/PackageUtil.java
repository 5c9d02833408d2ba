package core.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the SDK's package helper: asks the PackageManager whether a package is installed.
 */
public class PackageUtil {

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
