package lib.plugin.core;

import android.content.Context;

import lib.plugin.core.tool.ToolConfig;

/** Stands in for the SDK's base of the tool managers: publishes this package's tool state in the "tool_state" preferences. */
public abstract class ToolManagerBase {

    protected abstract boolean isEnabled();

    protected abstract int getNotificationId();

    protected abstract String getSelectedPackage(Context context);

    protected abstract ToolConfig loadConfig(Context context);

    protected abstract void saveConfig(Context context, ToolConfig config);

    public abstract String encodeState(Context context, String config, String temp);

    /** Stores encodeState(owner, config) under this package's name, the string applyState reads back. */
    public void syncState(Context context) {
        if (!isEnabled()) {
            return;
        }
        ToolConfig config = loadConfig(context);
        String state = encodeState(context, getSelectedPackage(context), config == null ? "" : config.toString());
        context.getSharedPreferences("tool_state", Context.MODE_PRIVATE).edit().putString(context.getPackageName(), state).apply();
    }
}
