package com.elrotix.app.pushmsg;

import android.text.TextUtils;

public class PushUtils {

    /**
     * Joins the strings with commas, e.g. {"a", "b"} gives "a,b"; null gives null.
     */
    public static String join(String[] strings) {
        return strings == null ? null : TextUtils.join(",", strings);
    }
}
