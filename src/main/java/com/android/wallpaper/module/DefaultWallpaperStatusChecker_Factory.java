/*
 * Dagger provider that builds a new wallpaper status checker, bound to the application context's
 * WallpaperManager, on each get().
 */
package com.android.wallpaper.module;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DefaultWallpaperStatusChecker_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        return new DefaultWallpaperStatusChecker(contextProvider.get());
    }
}
