/*
 * Hides the loading view when a load finishes, as the bitmap listener does, but for drawable loads
 * and built on ImeGlideModule.ImageLoadListener, whose handling still runs after the indicator is
 * hidden.
 */
package com.bralerix.plugin.view.recommend;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bralerix.plugin.request.glide.ImeGlideModule;

class GlideHideListener
extends ImeGlideModule.ImageLoadListener<String, GlideDrawable>
{
  final ThemeRecommendAdapter.PreviewViewHolder holder;
  final View loadingView;

  GlideHideListener(ThemeRecommendAdapter.PreviewViewHolder holder, View loadingView)
  {
    this.holder = holder;
    this.loadingView = loadingView;
  }

  @Override
  public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
  {
    if (this.loadingView != null)
      this.loadingView.setVisibility(View.GONE);
    // The view is hidden first and then the parent's result is returned unchanged, so whatever the
    // parent decides about the failure still applies.
    return super.onException(e, model, target, isFirstResource);
  }

  @Override
  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
  {
    if (this.loadingView != null)
      this.loadingView.setVisibility(View.GONE);
    return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
  }
}
