package lib.plugin.core.loader;

import app.theme.selector.DetectionResult;
import lib.plugin.core.ad.AdLoadListener;
import lib.plugin.core.ad.MixedAdProvider;

/**
 * Stand-in for the plug-in SDK's mixed ad helper: the mixed provider with one listener.
 */
public class MixedAdHelper extends AdHelper {
    public final MixedAdProvider provider;
    public final AdLoadListener listener;

    public MixedAdHelper(DetectionResult result, MixedAdProvider provider, AdLoadListener listener) {
        super(result);
        this.provider = provider;
        this.listener = listener;
    }
}
