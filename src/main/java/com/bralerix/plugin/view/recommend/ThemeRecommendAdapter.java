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
    protected List<Item> items;
    ItemClickListener<Item> itemClickListener;

    @Override
    public int getItemCount()
    {
        // A list that was never set counts as empty rather than failing.
        if (this.items == null)
            return 0;
        return this.items.size();
    }

    public List<Item> getItems()
    {
        return this.items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
        ((PreviewViewHolder)paramViewHolder).bindImage(((Item)this.items.get(paramInt)).image);
        // The event fires on every bind, so a recycled row that is bound again reports again.
        if (DebugConfig.DEBUG) {
            return;
        }
        EventParams params = new EventParams();
        params.put("name", items.get(paramInt).pkgName);
        params.put("position", paramInt+"");
        params.put("groupid", ResourceManager.getInstance().groupId);
        Analytics.logEvent(App.getContext(), "theme_recommend_show", params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_theme_recommend, paramViewGroup, false);
        return new PreviewViewHolder(localView, paramViewGroup.getContext());
    }


    public void setItemClickListener(ItemClickListener<Item> paramItemClickListener)
    {
        this.itemClickListener = paramItemClickListener;
    }

    /**
     * The list is held by reference, not copied, and no notify call is made here. Callers must
     * refresh the adapter themselves.
     */
    public void setItems(List<Item> paramList)
    {
        this.items = paramList;
    }

    public class PreviewViewHolder
    extends RecyclerView.ViewHolder
    {
        /**
         * Each holder gets its own handler. The handler reads the listener at click time, so a
         * listener set after rows exist still works.
         */
        private View.OnClickListener clickListener = new ItemClickHandler(this);
        // lets ItemClickHandler reach the enclosing adapter
        final ThemeRecommendAdapter adapter = ThemeRecommendAdapter.this;

        private Context context;
        private ImageView loadingView;
        private ImageView previewView;

        public PreviewViewHolder(View paramView, Context paramContext)
        {
            super(paramView);
            this.loadingView = ((ImageView)paramView.findViewById(R.id.iv_loading));
            this.previewView = ((ImageView)paramView.findViewById(R.id.theme_item_preview));
            paramView.setOnClickListener(this.clickListener);
            this.context = paramContext;

        }

        public void bindImage(String paramString)
        {
            // Below API 21 the bitmap path with a rounded target is used. From API 21 on, Glide
            // draws straight into the view.
            if (Build.VERSION.SDK_INT < 21) {
                loadWithBitmap(paramString, this.previewView, this.loadingView);
                return;
            }
            loadWithDrawable(paramString, this.previewView, this.loadingView);
        }

        public void loadWithBitmap(String paramString, ImageView paramImageView, View paramView)
        {
            if (paramView != null)
                paramView.setVisibility(View.VISIBLE);
            BitmapTypeRequest localBitmapTypeRequest = Glide.with(this.context).load(paramString).asBitmap();
            // The listener hides the loading view on either outcome; a null view is tolerated.
            localBitmapTypeRequest.listener(new BitmapHideListener(this, paramView));
            localBitmapTypeRequest.into(new RoundedBitmapTarget(paramImageView, this.context, 20.0f));
        }

        @TargetApi(value=21)
        public void loadWithDrawable(String paramString, ImageView paramImageView, View paramView)
        {
            // 0 is View.VISIBLE. The indicator stays shown until the listener hides it.
            if (paramView != null)
                paramView.setVisibility(0);
            DrawableRequestBuilder localDrawableRequestBuilder = Glide.with(this.context).load(paramString);
            localDrawableRequestBuilder.listener(new GlideHideListener(this, paramView));
            localDrawableRequestBuilder.into(paramImageView);
        }
    }
}
