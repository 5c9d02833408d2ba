/*
 * Glide listener for bitmap loads from string models that hides the loading view once a load
 * either fails or completes, so the indicator never stays up after the request ends.
 */
package com.bralerix.plugin.view.recommend;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapHideListener
implements RequestListener<String, Bitmap>
{
  final ThemeRecommendAdapter.PreviewViewHolder holder;
  final View loadingView;

  BitmapHideListener(ThemeRecommendAdapter.PreviewViewHolder holder, View loadingView)
  {
    this.holder = holder;
    this.loadingView = loadingView;
  }

  @Override
  public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
  {
    if (this.loadingView != null)
      this.loadingView.setVisibility(View.GONE);
    // Returning false leaves the failure for Glide to handle in its usual way, and the success
    // path below does the same.
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
  {
    if (this.loadingView != null)
      this.loadingView.setVisibility(View.GONE);
    return false;
  }
}
