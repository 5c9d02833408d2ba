/*
 * Response callback for a theme detail request; it stores the returned item on the activity and
 * binds it, and leaves the page unbound when the result carries no item.
 */
package com.bralerix.plugin.themestore;

import base.sdk.core.net.request.RequestClient;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResultData;

import retrofit2.Response;

class ThemeDetailLoadCallback extends RequestClient.ResponseCallback<ResultData<Item>> {
    final ThemeStoreThemeDetailActivity activity;

    ThemeDetailLoadCallback(ThemeStoreThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<Item>> response, ResultData<Item> result) {
        activity.item = result.getData();
        if (activity.item != null)
            activity.bindThemeItem(activity.item);
    }
}
