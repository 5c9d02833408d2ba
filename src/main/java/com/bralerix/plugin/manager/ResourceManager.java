/*
 * Holds recommended-resource data as one ResultData<ResourceList> and fills it by parsing a local
 * JSON file on a background task. loadResources starts a LoadTask only when the relevant lists are
 * empty. The task parses in doInBackground and publishes the result, so onProgressUpdate stores it
 * on the main thread, records the group id, broadcasts recommendReadyAction and asks ItemFilter to
 * load items. When data is already present, loadResources sends that broadcast and makes the
 * ItemFilter call directly. The list getters return null until a result is stored.
 */
package com.bralerix.plugin.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;
import com.bralerix.plugin.ui.filter.ItemFilter;

import core.base.util.FileUtil;
import core.ads.sdk.AdConfig;

import java.util.List;

public class ResourceManager {

    /**
     * Local broadcast action sent through AdManager whenever data becomes available, whether it
     * was just parsed or already held.
     */
    public static String recommendReadyAction = "RecommendDataReady";
    public static String defaultEmojiFile = "emoji_default.json";

    /**
     * Set from the parsed data's groupid on each non-empty publish; null before that.
     */
    public String groupId;
    private static ResourceManager instance;
    private ResultData<ResourceList> resultData;
    /**
     * Built with serializeNulls, which affects only serialization; LoadTask reuses this instance
     * for parsing.
     */
    private Gson gson;


    private LoadTask loadTask;

    private ResourceManager() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public synchronized static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * Which lists count depends on AdConfig.useResourceList. With it, the main list must be null
     * or empty; without it, both the banner and guess lists must be null, so an empty but non-null
     * banner list counts as present. Calling getBannerResourceList here also renumbers its items.
     */
    private boolean isResourceListEmpty() {
        boolean isEmpty;
        if (AdConfig.useResourceList) {
            isEmpty = getResourceList() == null || getResourceList().isEmpty();
        } else {
            isEmpty = getBannerResourceList() == null && getGuessResourceList() == null;
        }
        return isEmpty;
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            // cancel(true) may interrupt a running task; dropping the reference lets a fresh task
            // start.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void startLoadTask() {
        // Any earlier task is cancelled first so only one load is pending at a time.
        // THREAD_POOL_EXECUTOR runs it alongside other AsyncTasks rather than on the default
        // serial executor.
        cancelLoadTask();
        loadTask = new LoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public List<Item> getResourceList() {
        return resultData != null && resultData.getData() != null ? resultData.getData().resourceList : null;
    }

    public List<Item> getGuessResourceList() {
        return resultData != null && resultData.getData() != null ? resultData.getData().guess_resource_list : null;
    }

    public Gson getGson() {
        return gson;
    }

    public void loadResources() {
        if (isResourceListEmpty()) {
            startLoadTask();
        } else {
            AdManager.getInstance().sendBroadcast(recommendReadyAction);
            ItemFilter.getInstance().loadItems();
        }
    }

    /**
     * Writes each item's index into mOriginPosition on every call and leaves null entries null.
     * Example: a three-item list gets positions 0, 1 and 2.
     */
    public List<Item> getBannerResourceList() {
        if (resultData != null && resultData.getData() != null && resultData.getData().banner_resource_list != null) {
            for (int i = 0; i < resultData.getData().banner_resource_list.size(); i++) {
                Item item = resultData.getData().banner_resource_list.get(i);
                if (item != null) {
                    item.mOriginPosition = i;
                }
                resultData.getData().banner_resource_list.set(i, item);
            }
            return resultData.getData().banner_resource_list;
        } else {
            return null;
        }
    }

    /**
     * The progress type is the parsed result, so data reaches the main thread through
     * publishProgress; the String result is always null.
     */
    class LoadTask extends AsyncTask<String, ResultData<ResourceList>, String> {

        private LoadTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            publishCachedData();
            return null;
        }

        @Override
        public void onProgressUpdate(ResultData<ResourceList>... values) {
            // A null parse result, or one without data, leaves the stored data and group id
            // unchanged and sends nothing.
            if (values == null || values.length == 0 || values[0] == null || values[0].getData() == null) {
                return;
            }
            groupId = values[0].getData().groupid;
            setResultData(values[0]);
            AdManager.getInstance().sendBroadcast(recommendReadyAction);
            ItemFilter.getInstance().loadItems();
        }

        @Override
        public void onPostExecute(String s) {
        }

        private void publishCachedData() {
            publishProgress(loadCachedData());
        }

        /**
         * Empty file content, or a parse with no data part, gives null, which onProgressUpdate
         * then ignores.
         */
        private ResultData<ResourceList> loadCachedData() {
            String json = FileUtil.readFile(App.getContext(), defaultEmojiFile);
            if (!TextUtils.isEmpty(json)) {
                Gson gson = ResourceManager.getInstance().getGson();
                // The TypeToken subclass supplies the full generic type, which a plain class
                // literal would lose to erasure.
                ResultData<ResourceList> data = gson.fromJson(json, new ResourceListTypeToken(this).getType());
                if (data == null || data.getData() == null) {
                    return null;
                }
                return data;
            }
            return null;
        }

    }

    private void setResultData(ResultData<ResourceList> resultData) {
        this.resultData = resultData;
    }
}
