/*
 * Looks up the WallpaperManager through WallpaperManager.getInstance for the context that
 * appContextProvider supplies; that field must be set before get() runs.
 */
package com.android.wallpaper.picker.di.modules;

import android.app.WallpaperManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideWallpaperManagerFactory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;

    @Override
    public final Object get() {
        return WallpaperManager.getInstance(appContextProvider.get());
    }
}
