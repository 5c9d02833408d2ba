package com.bralerix.plugin.view.recommend;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Bitmap counterpart used below API 21; it only hides the loading view.
 */
class BitmapHideListener
implements RequestListener<String, Bitmap>
{
  final ThemeRecommendAdapter.PreviewViewHolder holder;
  final View view;

  BitmapHideListener(ThemeRecommendAdapter.PreviewViewHolder paramPreviewViewHolder, View paramView)
  {
    this.holder = paramPreviewViewHolder;
    this.view = paramView;
  }

  @Override
  public boolean onException(Exception paramException, String paramString, Target<Bitmap> paramTarget, boolean paramBoolean)
  {
    if (this.view != null)
      this.view.setVisibility(View.GONE);
    // Returning false lets Glide still deliver the result to the target.
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap paramBitmap, String paramString, Target<Bitmap> paramTarget, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (this.view != null)
      this.view.setVisibility(View.GONE);
    return false;
  }
}
