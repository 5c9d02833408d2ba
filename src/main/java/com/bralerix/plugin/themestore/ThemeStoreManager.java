/*
 * Singleton SelectionManager for theme selections, backed by ConfigStore. A selection key joins a
 * package and a theme with '|'. restoreKey splits such a key at the first '|', saves the package
 * part as the selected key and saves the rest as the theme. removeItem clears the selected key if
 * it matches and drops the key from the stored package list. Several methods use App.getContext
 * rather than a passed context.
 */
package com.bralerix.plugin.themestore;

import android.content.Context;
import android.text.TextUtils;

import base.sdk.core.SdkConfig;
import base.sdk.core.SelectionManager;
import base.sdk.core.config.ConfigStore;
import base.sdk.core.config.SelectionConfig;

import com.bralerix.plugin.manager.App;

public class ThemeStoreManager extends SelectionManager {

    private static ThemeStoreManager instance;

    private ThemeStoreManager() {
    }

    /**
     * The instance is created on first use; synchronized makes concurrent first calls share one
     * instance.
     */
    public static synchronized ThemeStoreManager getInstance() {
        if (instance == null) {
            instance = new ThemeStoreManager();
        }
        return instance;
    }

    @Override
    protected void saveConfig(Context context, SelectionConfig config) {
        ConfigStore.saveConfig(context, config);
    }

    @Override
    protected boolean isEnabled() {
        return SdkConfig.enabled;
    }

    public boolean isPackageInstalled(Context context) {
        return ConfigStore.isPackageSaved(context, context.getPackageName());
    }

    @Override
    protected String getConfigKey(Context context) {
        return ConfigStore.getSelectedKey(context);
    }

    @Override
    protected SelectionConfig loadConfig(Context context) {
        return ConfigStore.loadConfig(context);
    }

    @Override
    public String buildKey(Context context, String pkg, String theme) {
        return pkg + "|" + theme;
    }

    public void restoreKey(String key) {
        if (!SdkConfig.enabled) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Example: "com.a|dark|x" splits at the first bar into package "com.a" and theme "dark|x".
        // A key with no bar is ignored.
        int index = key.indexOf("|");
        if (index < 0) {
            return;
        }
        String pkg = key.substring(0, index);
        String theme = key.substring(index + 1);
        saveKey(App.getContext(), pkg);
        ConfigStore.saveTheme(App.getContext(), theme);
    }

    public void saveKey(Context context, String key) {
        ConfigStore.saveSelectedKey(context, key);
    }

    public boolean hasSavedConfig(Context context) {
        return ConfigStore.hasConfig(context);
    }

    public void removeItem(String key) {
        Context context = App.getContext();
        // The selected key is cleared even when the key is not in the stored package list.
        if (TextUtils.equals(ConfigStore.getSelectedKey(context), key)) {
            saveKey(context, null);
        }
        SelectionConfig config = ConfigStore.loadConfig(context);
        if (config == null || config.packages == null
                || !config.packages.contains(key)) {
            return;
        }
        config.packages.remove(key);
        ConfigStore.saveConfig(context, config);
    }

    @Override
    protected int getRequestCode() {
        return 102;
    }


}
