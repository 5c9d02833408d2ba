package com.bralerix.plugin.manager;

import lib.plugin.core.AdConfig;
import lib.plugin.core.ad.AdLoadListener;
import lib.plugin.core.ad.DefaultAdProvider;
import lib.plugin.core.ad.MixedAdProvider;
import lib.plugin.core.loader.AdHelper;
import lib.plugin.core.loader.BasicAdHelper;
import lib.plugin.core.loader.MixedAdHelper;
import lib.plugin.core.loader.MultiAdHelper;
import app.theme.selector.DetectionResult;
import app.theme.selector.KeyboardThemeManager;

public class AdLoaderFactory {

    // picks the loader from the detected type and the ad config flags
    public static AdHelper createAdLoader(AdLoadListener listener) {
        DetectionResult result = KeyboardThemeManager.getInstance().refresh(App.getContext());
        int thirdPartyType = result.getType();

        // The third-party type always uses the default provider, with a multi or basic helper depending on the
        // flags. The mixed helper needs both the mixed and multi flags. Anything else gets a plain
        // AdHelper that is not given the listener.
        if (thirdPartyType == DetectionResult.TYPE_THIRD_PARTY) {
            if (AdConfig.multiAdEnabled || AdConfig.alternateAdEnabled) {
                return new MultiAdHelper(result, new DefaultAdProvider(), listener);
            } else {
                return new BasicAdHelper(result, new DefaultAdProvider(), listener);
            }
        } else if (AdConfig.mixedAdEnabled && AdConfig.multiAdEnabled && thirdPartyType != DetectionResult.TYPE_THIRD_PARTY) {
            return new MixedAdHelper(result, new MixedAdProvider(), listener);
        } else {
            return new AdHelper(result);
        }
    }
}
