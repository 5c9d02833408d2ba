package com.bralerix.plugin.ui.listener;

import com.bralerix.plugin.request.model.Item;

import java.util.List;

/**
 * Interface listener for dispatching filtered items.
 *
 * @see com.bralerix.plugin.ui.filter.ItemFilter
 */
public interface FilteredListener {
  /**
   * Callback for filtered items.
   *
   * @param filteredItems items left after filtering.
   */
  void onFilteredItems(List<Item> filteredItems);
}
