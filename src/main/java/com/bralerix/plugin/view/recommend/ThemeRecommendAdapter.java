/*
 * Renders a list of Item objects as preview image rows. onCreateViewHolder wraps each inflated row
 * in a PreviewViewHolder, whose ItemClickHandler reads this adapter's listener and list at tap
 * time. onBindViewHolder hands the item's image URL to the holder, which picks a Glide loading
 * path by API level. A null list shows no rows, and a null listener makes taps do nothing.
 */
package com.bralerix.plugin.view.recommend;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.common.widgets.bitmap.RoundedBitmapTarget;
import com.ikeyboard.emoji.emojione.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.ResourceManager;
import com.bralerix.plugin.request.model.Item;

import core.base.analytics.Analytics;
import core.ads.event.model.EventParams;
import lib.core.common.DebugConfig;

import java.util.List;

/**
 * Shows recommended themes as preview images and reports each bind as a show event, unless
 * DebugConfig.DEBUG is set.
 */
public class ThemeRecommendAdapter extends RecyclerView.Adapter
{
    /**
     * Held by reference, not copied, so changes the caller makes to the list show up in later
     * binds and taps.
     */
    protected List<Item> items;
    /**
     * Package-private so ItemClickHandler can read it through the holder; while it is null, taps
     * are dropped.
     */
    ItemClickListener<Item> itemClickListener;

    @Override
    public int getItemCount()
    {
        if (this.items == null)
            return 0;
        return this.items.size();
    }

    public List<Item> getItems()
    {
        return this.items;
    }


    /**
     * The image loads first and only then does the method return early in debug builds, so debug
     * rows still show their preview but log no show event.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((PreviewViewHolder) holder).bindImage(this.items.get(position).image);
        if (DebugConfig.DEBUG) {
            return;
        }
        EventParams params = new EventParams();
        params.put("name", items.get(position).pkgName);
        // The position goes in as a decimal string; for example, 3 becomes "3".
        params.put("position", position+"");
        params.put("groupid", ResourceManager.getInstance().groupId);
        Analytics.logEvent(App.getContext(), "theme_recommend_show", params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_recommend, parent, false);
        return new PreviewViewHolder(itemView, parent.getContext());
    }


    public void setItemClickListener(ItemClickListener<Item> listener)
    {
        this.itemClickListener = listener;
    }

    public void setItems(List<Item> items)
    {
        this.items = items;
    }

    public class PreviewViewHolder
    extends RecyclerView.ViewHolder
    {
        /**
         * Each holder gets its own handler, created with the holder, because the handler reads the
         * holder's position only when the row is tapped.
         */
        private View.OnClickListener clickListener = new ItemClickHandler(this);
        // lets ItemClickHandler reach the enclosing adapter
        final ThemeRecommendAdapter adapter = ThemeRecommendAdapter.this;

        private Context context;
        private ImageView loadingView;
        private ImageView previewView;

        public PreviewViewHolder(View itemView, Context context)
        {
            super(itemView);
            this.loadingView = itemView.findViewById(R.id.iv_loading);
            this.previewView = itemView.findViewById(R.id.theme_item_preview);
            itemView.setOnClickListener(this.clickListener);
            this.context = context;

        }

        /**
         * Below Lollipop the image goes through the bitmap path with a rounded target; on Lollipop
         * and later, Glide's drawable request loads it straight into the view.
         */
        public void bindImage(String url)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                loadWithBitmap(url, this.previewView, this.loadingView);
                return;
            }
            loadWithDrawable(url, this.previewView, this.loadingView);
        }

        /**
         * Shows the loading view, then loads the URL as a bitmap into a RoundedBitmapTarget;
         * BitmapHideListener hides the loading view when the request ends, whether it fails or
         * succeeds.
         */
        public void loadWithBitmap(String url, ImageView imageView, View loadingView)
        {
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            BitmapTypeRequest request = Glide.with(this.context).load(url).asBitmap();
            request.listener(new BitmapHideListener(this, loadingView));
            request.into(new RoundedBitmapTarget(imageView, this.context, 20.0f));
        }

        /**
         * The loading view is shown and then hidden as in the bitmap path, but the drawable goes
         * directly into the ImageView with no rounding.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void loadWithDrawable(String url, ImageView imageView, View loadingView)
        {
            // The indicator stays shown until the listener hides it.
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            DrawableRequestBuilder request = Glide.with(this.context).load(url);
            request.listener(new GlideHideListener(this, loadingView));
            request.into(imageView);
        }
    }
}
