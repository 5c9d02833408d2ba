package lib.app.utils;

import android.content.Context;

import core.base.util.PackageUtil;

/** Stand-in for the SDK's package helper under its other name; hands on to core.base.util.PackageUtil. */
public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return PackageUtil.isInstalled(context, packageName);
    }
}
