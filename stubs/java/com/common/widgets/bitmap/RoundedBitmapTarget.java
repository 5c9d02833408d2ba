package com.common.widgets.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Stand-in for the SDK's rounded image target: shows Glide's bitmap with rounded corners. */
public class RoundedBitmapTarget extends BitmapImageViewTarget {

    private final Context context;
    private final float cornerRadius;

    public RoundedBitmapTarget(ImageView view, Context context, float cornerRadius) {
        super(view);
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        drawable.setCornerRadius(cornerRadius);
        view.setImageDrawable(drawable);
    }
}
