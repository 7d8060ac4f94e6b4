/*
 * Loads a StreamAssetKey model as the InputStream its source opens, keyed in Glide's caches by the
 * id string, so two keys with the same id share cached results whatever their sources.
 */
package com.google.android.apps.wallpaper.asset;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/** Builds the loader of StreamAssetKey models. */
public final class StreamAssetKeyLoaderFactory implements ModelLoaderFactory<StreamAssetKey, InputStream> {
    @Override
    public ModelLoader<StreamAssetKey, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new SourceLoader<>(
                InputStream.class, model -> model.id, model -> model.source.openInputStream());
    }

    @Override
    public void teardown() {}
}
