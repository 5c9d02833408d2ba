/*
 * Handles a tap on a recommended theme: it calls AdManager's showSplashOnce, starts the download
 * flow for the item's package name, and then logs a click event with name, position and group id.
 */
package com.bralerix.plugin.view.recommend;

import android.view.View;

import core.ads.event.model.EventParams;
import core.base.analytics.Analytics;
import lib.common.util.PackageUtil;
import lib.core.common.DebugConfig;

import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.request.model.Item;

public class ThemeRecommendClickListener implements ItemClickListener<Item> {
    @Override
    public void onItemClick(View view, int position, Item item) {
        AdManager.getInstance().showSplashOnce(null);
        // The package name and the literal "recommend" are passed on; this call and the splash
        // call run before logging in debug and release builds alike.
        PackageUtil.launchDownload(App.getContext(), item.pkgName, "recommend");
        EventParams params = new EventParams();
        params.put("name", item.pkgName);
        params.put("position", position + "");
        params.put("groupid", ResourceManager.getInstance().groupId);
        // The same params go under one of two event names, chosen by DebugConfig.DEBUG.
        if (DebugConfig.DEBUG)
            Analytics.logEvent(App.getContext(),"guess_click", "item_recommend", params);
        else
            Analytics.logEvent(App.getContext(), "theme_recommend_click", params);
    }
}
