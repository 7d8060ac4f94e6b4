/*
 * Loads a StreamSource model as the InputStream it opens, with the source itself as the cache key;
 * SourceLoader's cleanup closes the stream, since an InputStream is Closeable.
 */
package com.google.android.apps.wallpaper.asset;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/** Builds the loader of StreamSource models. */
public final class StreamSourceLoaderFactory implements ModelLoaderFactory<StreamSource, InputStream> {
    @Override
    public ModelLoader<StreamSource, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new SourceLoader<>(
                InputStream.class, model -> model, model -> model.openInputStream());
    }

    @Override
    public void teardown() {}
}
