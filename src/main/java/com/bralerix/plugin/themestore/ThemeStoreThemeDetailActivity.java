/*
 * Detail screen for theme store items. onCreate takes the Item passed in the intent under
 * KEY_THEME and binds its name, preview and package at once. It then requests the full detail by
 * the item's key through the theme API, and ThemeDetailLoadCallback handles the response. The
 * class supplies the detail and fallback native ad placements and the download event name to its
 * generic base. It also handles clicks on the download button.
 */
package com.bralerix.plugin.themestore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.request.client.ApiClient;
import core.ads.sdk.ad.AdPlacement;
import lib.common.util.PackageUtil;
import com.bralerix.plugin.activity.PageTracker;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.Item;

@PageTracker.PageName("page_theme_store_theme_detail")
public class ThemeStoreThemeDetailActivity extends ThemeDetailActivity<Item> implements View.OnClickListener {
    private String themeKey;

    @Override
    protected int getAdUnit() {
        return AdPlacement.Native_Theme_Store_Detail.ordinal();
    }

    @Override
    protected int getFallbackAdUnit() {
        return AdPlacement.Native_Theme_Store_Detail_Default.ordinal();
    }

    @Override
    protected String getDownloadEventName() {
        return "theme_store_theme_detail_item_download_btn";
    }

    protected void bindThemeItem(Item theme) {
        bindThemeBasic(getApplicationContext(), theme.name, theme.preview, theme.pkgName);
    }

    protected void loadThemeByKey(String key) {
        // A null or empty key, as when no item came with the intent, makes no request.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ApiClient.getInstance().getThemeApi(App.getContext()).getThemeDetail(key).enqueue(new ThemeDetailLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the download button is handled, and only for an item with a non-empty url, although
        // the launch itself uses the package name.
        if (v.equals(downloadButton)) {
            if (item == null || TextUtils.isEmpty(item.url)) {
                return;
            }
            PackageUtil.launchDownload(App.getContext(), item.pkgName, "shortcut");
            handleDownloadClick();
            reportDownloadClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getIntent().getParcelableExtra("KEY_THEME");
        if (item != null) {
            themeKey = item.key;
            bindThemeItem(item);
        }
        // Called even when no item was passed; themeKey is then null and the call returns early.
        loadThemeByKey(themeKey);
    }
}
