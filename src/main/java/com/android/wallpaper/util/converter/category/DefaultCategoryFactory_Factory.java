/*
 * Builds a new DefaultCategoryFactory on each get() call, taking its context from the
 * application-context provider and its wallpaperModelFactory from a second provider.
 */
package com.android.wallpaper.util.converter.category;

import android.content.Context;

import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class DefaultCategoryFactory_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider wallpaperModelFactoryProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        final Context provideContextFactory = this.contextProvider.get();
        final GoogleWallpaperModelFactory wallpaperModelFactory =
                (GoogleWallpaperModelFactory) this.wallpaperModelFactoryProvider.get();
        final DefaultCategoryFactory defaultCategoryProvider = new DefaultCategoryFactory();
        defaultCategoryProvider.context = provideContextFactory;
        defaultCategoryProvider.wallpaperModelFactory = wallpaperModelFactory;
        // Keeps both field stores ordered before any later store that publishes the returned
        // object.
        VarHandle.storeStoreFence();
        return defaultCategoryProvider;
    }
}
