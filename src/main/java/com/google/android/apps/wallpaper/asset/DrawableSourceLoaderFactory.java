/*
 * Loads a DrawableSource model by calling its getThumbnailDrawable when Glide fetches; the source
 * object itself is the cache key, so two sources share a cache entry only when they are equal.
 */
package com.google.android.apps.wallpaper.asset;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds the loader of DrawableSource models. */
public final class DrawableSourceLoaderFactory implements ModelLoaderFactory<DrawableSource, Drawable> {
    @Override
    public ModelLoader<DrawableSource, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new SourceLoader<>(
                Drawable.class, model -> model, model -> model.getThumbnailDrawable());
    }

    @Override
    public void teardown() {}
}
