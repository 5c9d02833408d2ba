package core.base.analytics;

import android.content.Context;
import android.util.Log;

import core.ads.event.model.EventParams;

/**
 * Stand-in for the analytics SDK: each event is written to the log under the tag "Analytics" as
 * "layout/item[/extra] {params}".
 */
public class Analytics {

    public static final String TAG = "Analytics";

    public static void logEvent(Context context, String layout, EventParams params) {
        logEvent(context, layout, null, null, params);
    }

    public static void logEvent(Context context, String layout, String item, EventParams params) {
        logEvent(context, layout, item, null, params);
    }

    public static void logEvent(Context context, String layout, String item, String extra, EventParams params) {
        StringBuilder event = new StringBuilder(layout);
        if (item != null) event.append('/').append(item);
        if (extra != null) event.append('/').append(extra);
        Log.i(TAG, event + " " + (params == null ? "{}" : params.toString()));
    }
}
