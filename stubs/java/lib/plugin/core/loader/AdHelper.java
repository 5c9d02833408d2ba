package lib.plugin.core.loader;

import app.theme.selector.DetectionResult;

/**
 * Stand-in for the plug-in SDK's plain ad helper: keeps the keyboard detection it was made for.
 */
public class AdHelper {
    public final DetectionResult result;

    public AdHelper(DetectionResult result) {
        this.result = result;
    }
}
