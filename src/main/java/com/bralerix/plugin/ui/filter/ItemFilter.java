package com.bralerix.plugin.ui.filter;

import lib.app.utils.PackageUtils;
import lib.core.common.DebugConfig;

import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.ui.listener.FilteredListener;
import com.bralerix.plugin.ui.listener.ItemsReadyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Class for filtering out items whose packages are already installed, and passing the
 * filtered lists on to the registered listeners.
 */
public class ItemFilter {

    private FilteredListener filteredListener;
    private ItemsReadyListener resultListener;
    /**
     * Static and set only by init; reset leaves it true.
     */
    private static boolean initialized = false;


    public static ItemFilter getInstance() {
        return Holder.INSTANCE;
    }

    private ItemFilter() {
    }

    /**
     * Replaces the listeners on the shared instance, so a later caller overrides an earlier
     * caller's listeners.
     */
    public void init(ItemsReadyListener resultListener, FilteredListener filtered) {
        this.resultListener = resultListener;
        this.filteredListener = filtered;
        initialized = true;
    }

    /**
     * Debug builds send the whole resource list through dispatchItems and stop there. Other builds
     * send banner items to resultListener and guess items to filteredListener. Any
     * NullPointerException ends loading silently.
     */
    public void loadItems() {
        List<Item> resourceList = null;
        List<Item> bannerList = null;
        List<Item> guessList = null;
        try {

            if (DebugConfig.DEBUG) {
                resourceList = ResourceManager.getInstance().getResourceList();
                resourceList = filterItems(resourceList);
                if (resourceList == null || resourceList.isEmpty()) {
                    return;
                } else {
                    dispatchItems(resourceList);
                }
                return;
            }

            bannerList = ResourceManager.getInstance().getBannerResourceList();
            bannerList = filterItems(bannerList);
            guessList = ResourceManager.getInstance().getGuessResourceList();
            guessList = filterItems(guessList);
            if (bannerList != null && !bannerList.isEmpty()) {
                try {
                    List<Item> dispatchList = new ArrayList<>();
                    dispatchList.addAll(bannerList);
                    // Reversing a copy gives the listener the banners in reverse order and leaves
                    // the filtered list untouched.
                    Collections.reverse(dispatchList);
                    if (resultListener != null) {
                        resultListener.onItemsReady(dispatchList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (guessList != null && !guessList.isEmpty()) {
                if (filteredListener != null) {
                    filteredListener.onFilteredItems(guessList);
                }
            }

        }catch (NullPointerException e){

        }
    }

    /**
     * Removes installed items from the given list in place and returns that same list. Null or
     * empty input returns null, and null elements are kept.
     */
    private List<Item> filterItems(List<Item> unfiltered) {
        if (unfiltered == null || unfiltered.isEmpty()) {
            return null;
        }
        for (ListIterator<Item> i = unfiltered.listIterator(); i.hasNext(); ) {
            Item item = i.next();
            if (item != null) {
                if (shouldRemove(item)) {
                    i.remove();
                }
            }
        }
        return unfiltered;
    }

    private void dispatchItems(List<Item> resourceList) {
        // A size is never negative, so start and from are always 0 and count equals the size. With
        // 5 items: start 0, from 0, count 5, and all 5 go to filteredListener.
        int start = resourceList.size() >= 0 ? 0 : resourceList.size();
        int from = resourceList.size() - start >= 0 ? 0 : resourceList.size() - start;
        int count = resourceList.size() - start - from > 0 ? resourceList.size() - start - from : 0;

        if (from > 0) {
            List<Item> newItems = new ArrayList<>();
            newItems.addAll(resourceList.subList(0, from));
            Collections.reverse(newItems);
            if (resultListener != null) {
                resultListener.onItemsReady(newItems);
            }
        }

        if (count > 0) {
            List<Item> otherItems = new ArrayList<>();
            otherItems.addAll(resourceList.subList(from >= 0 ? from : 0, resourceList.size()));
            if (filteredListener != null) {
                filteredListener.onFilteredItems(otherItems);
            }
        } else {
            // Reached only for an empty list. There from is 0 and count is -1, so nothing is
            // dispatched.
            from = resourceList.size() - start;
            count = resourceList.size() - 1;
            if (from >= 0 && count >= 0 && count > from) {
                List<Item> otherItems = resourceList.subList(from, count);
                if (filteredListener != null) {
                    filteredListener.onFilteredItems(otherItems);
                }
            }
        }
    }

    private boolean shouldRemove(final Item item) {
        if (item == null) {
            return true;
        }
        return PackageUtils.isPackageInstalled(App.getAppContext(), item.pkgName);
    }

    /**
     * After this, loadItems still runs but delivers to no one.
     */
    public void reset() {
        resultListener = null;
        filteredListener = null;
    }

    /**
     * The holder creates the single instance on the first getInstance call. Class initialisation
     * makes that creation happen once across threads.
     */
    private static final class Holder {
        private static ItemFilter INSTANCE = new ItemFilter();
    }
}
