/*
 * Stores one ToolConfig as JSON under "config" in the "tool_config" preferences; hasPackage
 * searches its package list.
 */
package lib.plugin.core.tool;

import android.content.Context;
import android.content.SharedPreferences;

/** Stands in for the SDK's tool config store: the ToolConfig as JSON in the "tool_config" preferences. */
public final class ToolConfigStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tool_config", Context.MODE_PRIVATE);
    }

    public static ToolConfig load(Context context) {
        return ToolConfig.parse(prefs(context).getString("config", ""));
    }

    public static void save(Context context, ToolConfig config) {
        prefs(context).edit().putString("config", config.toString()).apply();
    }

    public static boolean hasPackage(Context context, String pkg) {
        ToolConfig config = load(context);
        return config != null && config.packages != null && config.packages.contains(pkg);
    }
}
