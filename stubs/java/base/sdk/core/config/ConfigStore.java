package base.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stands in for the SDK's config store: the selected key, the theme and the SelectionConfig (as JSON)
 * in the "selection_config" preferences.
 */
public class ConfigStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("selection_config", Context.MODE_PRIVATE);
    }

    public static void saveConfig(Context context, SelectionConfig config) {
        prefs(context).edit().putString("config", new Gson().toJson(config)).apply();
    }

    public static SelectionConfig loadConfig(Context context) {
        return new Gson().fromJson(prefs(context).getString("config", null), SelectionConfig.class);
    }

    public static boolean hasConfig(Context context) {
        return prefs(context).contains("config");
    }

    public static boolean isPackageSaved(Context context, String pkg) {
        SelectionConfig config = loadConfig(context);
        return config != null && config.packages != null && config.packages.contains(pkg);
    }

    public static String getSelectedKey(Context context) {
        return prefs(context).getString("selected_key", null);
    }

    public static void saveSelectedKey(Context context, String key) {
        prefs(context).edit().putString("selected_key", key).apply();
    }

    public static void saveTheme(Context context, String theme) {
        prefs(context).edit().putString("theme", theme).apply();
    }
}
