/*
 * Gives Glide a loader for DrawableAssetKey models: the key's id string names the result in the
 * caches, and the wrapped source's thumbnail drawable is the data loaded.
 */
package com.google.android.apps.wallpaper.asset;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds the loader of DrawableAssetKey models. */
public final class DrawableAssetKeyLoaderFactory implements ModelLoaderFactory<DrawableAssetKey, Drawable> {
    @Override
    public ModelLoader<DrawableAssetKey, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new SourceLoader<>(
                Drawable.class, model -> model.id, model -> model.source.getThumbnailDrawable());
    }

    /**
     * The factory keeps no state, so there is nothing to release.
     */
    @Override
    public void teardown() {}
}
