package lib.plugin.core.loader;

import app.theme.selector.DetectionResult;
import lib.plugin.core.ad.AdLoadListener;
import lib.plugin.core.ad.DefaultAdProvider;

/**
 * Stand-in for the plug-in SDK's basic ad helper: one provider, one listener.
 */
public class BasicAdHelper extends AdHelper {
    public final DefaultAdProvider provider;
    public final AdLoadListener listener;

    public BasicAdHelper(DetectionResult result, DefaultAdProvider provider, AdLoadListener listener) {
        super(result);
        this.provider = provider;
        this.listener = listener;
    }
}
