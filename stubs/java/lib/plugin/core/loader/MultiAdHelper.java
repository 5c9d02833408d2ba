package lib.plugin.core.loader;

import app.theme.selector.DetectionResult;
import lib.plugin.core.ad.AdLoadListener;
import lib.plugin.core.ad.DefaultAdProvider;

/**
 * Stand-in for the plug-in SDK's multi ad helper (several or alternating ads of one provider).
 */
public class MultiAdHelper extends BasicAdHelper {
    public MultiAdHelper(DetectionResult result, DefaultAdProvider provider, AdLoadListener listener) {
        super(result, provider, listener);
    }
}
