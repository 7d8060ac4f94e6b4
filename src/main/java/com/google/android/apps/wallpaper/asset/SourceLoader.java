/*
 * A generic Glide model loader driven by two readers, one giving a model's cache key and the other
 * its data. buildLoadData wraps the key in an ObjectKey and returns a fetcher that reads the data
 * when Glide calls loadData, passes it or the failure to the callback, and closes it in cleanup
 * when it is Closeable.
 */
package com.google.android.apps.wallpaper.asset;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.Closeable;
import java.io.IOException;

/** Loads a model's data by asking the model for it; the loader of the app's asset models. */
final class SourceLoader<Model, Data> implements ModelLoader<Model, Data> {
    /** Gives a model's data, or its cache key. */
    interface Reader<Model, T> {
        /**
         * Both the key reader and the data reader may throw IOException.
         */
        T read(Model model) throws IOException;
    }

    private final Class<Data> mDataClass;
    private final Reader<Model, Object> mKey;
    private final Reader<Model, Data> mData;

    SourceLoader(Class<Data> dataClass, Reader<Model, Object> key, Reader<Model, Data> data) {
        mDataClass = dataClass;
        mKey = key;
        mData = data;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        Key key;
        try {
            // If reading the key throws, the model itself becomes the key, so the load still goes
            // ahead, keyed by the model's equality.
            key = new ObjectKey(mKey.read(model));
        } catch (IOException e) {
            key = new ObjectKey(model);
        }
        return new LoadData<>(key, new DataFetcher<Data>() {
            // Kept between loadData and cleanup so the data can be closed; each load gets its own
            // fetcher.
            private Data mLoaded;

            @Override
            public void loadData(Priority priority, DataCallback<? super Data> callback) {
                try {
                    mLoaded = mData.read(model);
                    callback.onDataReady(mLoaded);
                } catch (IOException | RuntimeException e) {
                    callback.onLoadFailed(e instanceof Exception ? (Exception) e : new IOException(e));
                }
            }

            @Override
            public void cleanup() {
                // Streams, such as those from StreamSource, are closed here; drawables are not
                // Closeable and are left alone.
                if (mLoaded instanceof Closeable) {
                    try {
                        ((Closeable) mLoaded).close();
                    } catch (IOException e) {
                        // Nothing more to release.
                    }
                }
            }

            // Nothing to cancel: a read, once started, runs to its end.
            @Override
            public void cancel() {}

            @Override
            public Class<Data> getDataClass() {
                return mDataClass;
            }

            @Override
            public DataSource getDataSource() {
                // Every load is reported as local, whatever the model.
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(Model model) {
        // Accepts any model of its type.
        return true;
    }
}
