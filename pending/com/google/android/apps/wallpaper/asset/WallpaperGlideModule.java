package com.google.android.apps.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

import unnamed.aev;
import unnamed.afa;
import unnamed.alt;
import unnamed.DrawableAssetKey;
import unnamed.DrawableAssetKeyLoaderFactory;
import unnamed.DrawablePassthroughLoaderFactory;
import unnamed.DrawableSource;
import unnamed.DrawableSourceLoaderFactory;
import unnamed.StreamAssetKey;
import unnamed.StreamAssetKeyLoaderFactory;
import unnamed.StreamSource;
import unnamed.StreamSourceLoaderFactory;
import unnamed.Utils;
import unnamed.zg;
import unnamed.zk;

/**
 * Glide module that sets the cache sizes and registers the app's model loaders.
 */
public class WallpaperGlideModule implements alt {
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int CACHE_SIZE = 100 * 1024 * 1024; // 100 MB
    /**
     * Both screen counts must be zero or more, which the first method checks before assigning.
     */
    private static final float BITMAP_POOL_SCREENS = 2f;
    private static final float MEMORY_CACHE_SCREENS = 1.2f;

    @Override
    public final void a(Context context, zg builder) {
        builder.h = new aev(context, CACHE_SIZE);
        afa calculatorBuilder = new afa(context);
        Utils.checkArgument(BITMAP_POOL_SCREENS >= 0, "Bitmap pool screens must be greater than or equal to 0");
        calculatorBuilder.b = BITMAP_POOL_SCREENS;
        Utils.checkArgument(calculatorBuilder.b >= 0.0f, "Memory cache screens must be greater than or equal to 0");
        calculatorBuilder.a = MEMORY_CACHE_SCREENS;
        builder.i = calculatorBuilder.a();
    }

    @Override
    public final void a(zk registry) {
        // Each registration pairs a model class with the type it loads into and the factory for
        // its loader; the last maps a Drawable model to a Drawable output.
        registry.a(DrawableAssetKey.class, Drawable.class, new DrawableAssetKeyLoaderFactory());
        registry.a(StreamAssetKey.class, InputStream.class, new StreamAssetKeyLoaderFactory());
        registry.a(DrawableSource.class, Drawable.class, new DrawableSourceLoaderFactory());
        registry.a(StreamSource.class, InputStream.class, new StreamSourceLoaderFactory());
        registry.a(Drawable.class, Drawable.class, new DrawablePassthroughLoaderFactory());
    }
}
