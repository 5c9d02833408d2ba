package com.bralerix.plugin.ui.listener;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

/**
 * Interface listener for dispatching loaded items.
 *
 * @see com.bralerix.plugin.ui.filter.ItemFilter
 */
public interface ItemsReadyListener {
  /**
   * ItemFilter passes a new list that holds the banner items in reversed order.
   */
  void onItemsReady(List<Item> loadedItems);
}
