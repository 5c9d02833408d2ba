package lib.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the SDK's download helper: opens the package's page in the app store. */
public class PackageUtil {

    /** Opens "market://details?id=pkg&referrer=source"; the source tells the store where the user came from. */
    public static void launchDownload(Context context, String pkg, String source) {
        Intent intent = storeIntent(pkg, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The store page of pkg, "market://details?id=pkg&referrer=source". */
    public static Intent storeIntent(String pkg, String source) {
        Uri uri = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", pkg)
                .appendQueryParameter("referrer", source)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
