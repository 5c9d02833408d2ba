package base.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** Stand-in for the SDK's shortcut helper: pins a home-screen shortcut to a package's store page. */
public class PackageUtil {

    /** The shortcut opens "market://details?id=pkg&referrer=source"; its id and label are the package. */
    public static void addShortcut(Context context, String pkg, String source) {
        Uri uri = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", pkg)
                .appendQueryParameter("referrer", source)
                .build();
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, pkg)
                .setShortLabel(pkg)
                .setIntent(new Intent(Intent.ACTION_VIEW, uri))
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
