/*
 * Sets up Glide for the wallpaper code: applyOptions sizes the disk cache, bitmap pool and memory
 * cache, and registerComponents adds loaders so the app's asset keys and sources can be requested
 * as drawables or byte streams.
 */
package com.google.android.apps.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Glide module that sets the cache sizes and registers the app's model loaders. The manifest names
 * it to Glide.
 */
public class WallpaperGlideModule implements GlideModule {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, well within int range.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024; // 100 MB
    /**
     * Both screen counts must be zero or more, which the calculator's builder checks.
     */
    private static final float BITMAP_POOL_SCREENS = 2f;
    /**
     * Counted in full-screen ARGB_8888 bitmaps, so 1.2 screens on a 1080x1920 display targets
     * about 1.2 * 8,294,400 bytes.
     */
    private static final float MEMORY_CACHE_SCREENS = 1.2f;

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_SIZE));
        builder.setMemorySizeCalculator(new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(BITMAP_POOL_SCREENS)
                .setMemoryCacheScreens(MEMORY_CACHE_SCREENS));
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // append puts each loader after any already registered for the same model and resource
        // types.
        registry.append(DrawableAssetKey.class, Drawable.class, new DrawableAssetKeyLoaderFactory());
        registry.append(StreamAssetKey.class, InputStream.class, new StreamAssetKeyLoaderFactory());
        registry.append(DrawableSource.class, Drawable.class, new DrawableSourceLoaderFactory());
        registry.append(StreamSource.class, InputStream.class, new StreamSourceLoaderFactory());
        // Lets a ready Drawable be passed as the model itself.
        registry.append(Drawable.class, Drawable.class, new DrawablePassthroughLoaderFactory());
    }
}
