package com.bralerix.plugin.request.glide;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide helpers of the plug-in.
 */
public class ImeGlideModule {

    /**
     * Base request listener: returns false on both outcomes, so Glide still hands the result or
     * the error drawable to the target.
     */
    public static class ImageLoadListener<T, R> implements RequestListener<T, R> {

        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {
            return false;
        }
    }
}
