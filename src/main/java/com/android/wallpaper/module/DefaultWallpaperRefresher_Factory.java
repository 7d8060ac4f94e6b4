/*
 * Dagger provider that builds a new wallpaper refresher from the application context and the
 * provided preferences on each get().
 */
package com.android.wallpaper.module;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DefaultWallpaperRefresher_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider wallpaperPreferencesProvider;
    public Provider creativeHelperProvider;

    @Override
    public final Object get() {
        // The preferences come from an untyped provider, so they are cast here.
        return new DefaultWallpaperRefresher(contextProvider.get(),
                (WallpaperPreferences) wallpaperPreferencesProvider.get());
    }
}
