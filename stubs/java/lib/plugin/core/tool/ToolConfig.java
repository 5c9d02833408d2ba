package lib.plugin.core.tool;

import com.google.gson.Gson;

import java.util.List;

/** Stands in for the SDK's tool config: the packages that have run the tool, written as JSON. */
public class ToolConfig {
    public List<String> packages;

    /** Null for an empty string; malformed JSON throws. */
    public static ToolConfig parse(String json) {
        return new Gson().fromJson(json, ToolConfig.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
