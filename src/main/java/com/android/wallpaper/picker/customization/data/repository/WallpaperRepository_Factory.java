/*
 * Builds a WallpaperRepository for Dagger from the client, preferences, broadcast dispatcher and
 * flags providers in its fields; all four must be set before get is called.
 */
package com.android.wallpaper.picker.customization.data.repository;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher;
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import dagger.internal.Provider;

public final class WallpaperRepository_Factory implements Provider {
    public Provider clientProvider;
    public Provider wallpaperPreferencesProvider;
    public Provider broadcastDispatcherProvider;
    public Provider baseFlagsProvider;

    @Override
    public final Object get() {
        // Each call returns a new repository, so the lazily computed recents flag is not shared
        // between two results of get.
        return new WallpaperRepository(
                (WallpaperClientImpl) clientProvider.get(),
                (DefaultGoogleWallpaperPreferences) wallpaperPreferencesProvider.get(),
                (BroadcastDispatcher) broadcastDispatcherProvider.get(),
                (Flags) baseFlagsProvider.get());
    }
}
