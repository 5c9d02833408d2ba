package com.bralerix.plugin.view.recommend;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bralerix.plugin.request.glide.ImeGlideModule;

/**
 * Hides the loading indicator when Glide finishes, on success and on failure alike.
 */
class GlideHideListener
extends ImeGlideModule.ImageLoadListener<String, GlideDrawable>
{
  final ThemeRecommendAdapter.PreviewViewHolder holder;
  final View view;

  GlideHideListener(ThemeRecommendAdapter.PreviewViewHolder paramPreviewViewHolder, View paramView)
  {
    this.holder = paramPreviewViewHolder;
    this.view = paramView;
  }

  @Override
  public boolean onException(Exception paramException, String paramString, Target<GlideDrawable> paramTarget, boolean paramBoolean)
  {
    if (this.view != null)
      this.view.setVisibility(View.GONE);
    // The parent's return value is kept, and Glide uses it to decide whether the target still gets
    // the result.
    return super.onException(paramException, paramString, paramTarget, paramBoolean);
  }

  @Override
  public boolean onResourceReady(GlideDrawable paramGlideDrawable, String paramString, Target<GlideDrawable> paramTarget, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (this.view != null)
      this.view.setVisibility(View.GONE);
    return super.onResourceReady(paramGlideDrawable, paramString, paramTarget, paramBoolean1, paramBoolean2);
  }
}
