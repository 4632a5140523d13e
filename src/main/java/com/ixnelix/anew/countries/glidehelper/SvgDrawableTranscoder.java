/*
 * Second step of the SVG path: records the SVG that SvgDecoder produced as a Picture and hands
 * Glide a PictureDrawable wrapping it.
 */
package com.ixnelix.anew.countries.glidehelper;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders a decoded SVG into a PictureDrawable that an ImageView can show.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode) {
        // renderToPicture records the drawing commands once, and the drawable replays them each
        // time it is drawn.
        return new SimpleResource<PictureDrawable>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }

    @Override
    public String getId() {
        return "";
    }
}
