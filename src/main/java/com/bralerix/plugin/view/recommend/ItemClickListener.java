/*
 * Callback for a row tap, given the view, position and item.
 */
package com.bralerix.plugin.view.recommend;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
