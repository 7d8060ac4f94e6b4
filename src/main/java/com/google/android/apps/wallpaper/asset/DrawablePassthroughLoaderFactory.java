/*
 * Lets Glide load a Drawable model by handing it back unchanged; the drawable object itself is the
 * cache key, so cache hits follow the drawable's own equals and hashCode.
 */
package com.google.android.apps.wallpaper.asset;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Hands a drawable model to Glide as it is. */
public final class DrawablePassthroughLoaderFactory implements ModelLoaderFactory<Drawable, Drawable> {
    @Override
    public ModelLoader<Drawable, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new SourceLoader<>(
                Drawable.class, model -> model, model -> model);
    }

    @Override
    public void teardown() {}
}
