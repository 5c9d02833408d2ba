package base.sdk.core;

import android.content.Context;

import base.sdk.core.config.SelectionConfig;

/** Stands in for the SDK's selection manager: the hooks a theme-selection manager fills in. */
public abstract class SelectionManager {

    protected abstract void saveConfig(Context context, SelectionConfig config);

    protected abstract boolean isEnabled();

    protected abstract String getConfigKey(Context context);

    protected abstract SelectionConfig loadConfig(Context context);

    public abstract String buildKey(Context context, String pkg, String theme);

    protected abstract int getRequestCode();
}
