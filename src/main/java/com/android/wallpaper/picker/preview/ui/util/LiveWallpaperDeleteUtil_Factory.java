/*
 * Builds a LiveWallpaperDeleteUtil and fills its manager from the provider;
 * wallpaperManagerProvider must be assigned before get() is called.
 */
package com.android.wallpaper.picker.preview.ui.util;

import android.app.WallpaperManager;

import dagger.internal.Provider;

public final class LiveWallpaperDeleteUtil_Factory implements Provider {
    public Provider wallpaperManagerProvider;

    @Override
    public final Object get() {
        // Each call makes a new instance, so callers holding one do not share it with later
        // callers.
        LiveWallpaperDeleteUtil util = new LiveWallpaperDeleteUtil();
        util.wallpaperManager = (WallpaperManager) wallpaperManagerProvider.get();
        return util;
    }
}
