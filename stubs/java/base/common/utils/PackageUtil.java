package base.common.utils;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** Stand-in for the SDK's shortcut helper: pins a home-screen shortcut to a package's store page. */
public class PackageUtil {

    /** The shortcut opens "market://details?id=pkg&referrer=source"; its id and label are the package. */
    public static void addShortcut(Context context, String pkg, String source) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, pkg)
                .setShortLabel(pkg)
                .setIntent(lib.common.util.PackageUtil.storeIntent(pkg, source))
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
