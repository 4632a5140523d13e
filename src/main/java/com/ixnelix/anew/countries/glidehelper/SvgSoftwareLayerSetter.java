/*
 * A Glide listener for PictureDrawable requests. It switches the target ImageView to a software
 * layer when the drawable arrives, and back to no layer when the load fails.
 */
package com.ixnelix.anew.countries.glidehelper;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable cannot be drawn on a hardware layer, so the ImageView draws in software while
 * it shows one.
 */
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        layerOf(target, View.LAYER_TYPE_NONE);
        // Returning false lets Glide go on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        layerOf(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    private static void layerOf(Target<PictureDrawable> target, int layerType) {
        // The cast assumes the request targets an ImageView; any other Target type throws
        // ClassCastException here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(layerType, null);
    }
}
