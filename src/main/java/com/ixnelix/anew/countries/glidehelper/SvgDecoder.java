/*
 * A Glide decoder that parses an image stream into an AndroidSVG document; SvgDrawableTranscoder
 * then turns that document into something a view can draw.
 */
package com.ixnelix.anew.countries.glidehelper;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses a fetched or cached stream as an SVG document.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
        try {
            // width and height are not used; the document keeps its own size.
            return new SimpleResource<SVG>(SVG.getFromInputStream(source));
        } catch (SVGParseException e) {
            // Wrapping the parse error in an IOException lets Glide treat a malformed SVG like any
            // failed load.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys, so it must stay stable for cached results to
        // match.
        return "SvgDecoder.com.ixnelix.anew.countries.glidehelper";
    }
}
