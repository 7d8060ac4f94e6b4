/*
 * Builds a WallpaperRepository2 for Dagger from four providers held in public fields, all of which
 * must be set before get is called.
 */
package com.android.wallpaper.picker.customization.data.repository;

import com.android.wallpaper.picker.broadcast.BroadcastDispatcher;
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl;
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import dagger.internal.Provider;

public final class WallpaperRepository2_Factory implements Provider {
    public Provider clientProvider;
    public Provider broadcastDispatcherProvider;
    public Provider preferencesProvider;
    public Provider wallpaperAnalysisHelperProvider;

    @Override
    public final Object get() {
        // Every call builds a new repository, taking one value from each provider in constructor
        // order; a provider that yields another type fails its cast with ClassCastException.
        return new WallpaperRepository2(
                (WallpaperClientImpl) clientProvider.get(),
                (BroadcastDispatcher) broadcastDispatcherProvider.get(),
                (DefaultGoogleWallpaperPreferences) preferencesProvider.get(),
                (GoogleWallpaperAnalysisHelper) wallpaperAnalysisHelperProvider.get());
    }
}
