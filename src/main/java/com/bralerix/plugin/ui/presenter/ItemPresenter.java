package com.bralerix.plugin.ui.presenter;

import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.ui.filter.ItemFilter;
import com.bralerix.plugin.ui.listener.FilteredListener;
import com.bralerix.plugin.ui.listener.ItemsReadyListener;

/**
 * Presenter class for abstracting filtering functionality from its callers.
 * It serves as a wrapper around {@link ItemFilter} and starts loading the resources.
 */
public class ItemPresenter {

  private ItemFilter filter;

  /**
   * Listeners are installed on the shared filter before loading starts, so results produced by the
   * load reach these listeners.
   */
  public ItemPresenter(final ItemsReadyListener resultListener, final FilteredListener filtered) {
    filter = ItemFilter.getInstance();
    filter.init(resultListener, filtered);
    ResourceManager.getInstance().loadResources();
  }

  /**
   * Clears the shared filter's listeners, including any that another presenter installed later.
   */
  public void release() {
    filter = null;
    ItemFilter.getInstance().reset();
  }
}
