/*
 * Forwards a row tap to the adapter's item listener with the row's current adapter position and
 * the matching item.
 */
package com.bralerix.plugin.view.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.plugin.request.model.Item;

class ItemClickHandler implements View.OnClickListener {
    final ThemeRecommendAdapter.PreviewViewHolder holder;

    ItemClickHandler(ThemeRecommendAdapter.PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A row being removed or not laid out yet has no position, and its tap is ignored.
        if (this.holder.adapter.itemClickListener != null
                && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ItemClickListener<Item> listener = this.holder.adapter.itemClickListener;
            int pos = this.holder.getAdapterPosition();
            // The item is looked up by the position read at tap time, so it matches the list as it
            // stands now, not as it was when the row was bound.
            Item item = this.holder.adapter.getItems().get(this.holder.getAdapterPosition());
            listener.onItemClick(view, pos, item);
        }
    }
}
