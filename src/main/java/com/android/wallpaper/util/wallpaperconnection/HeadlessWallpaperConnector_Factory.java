/*
 * Creates a new HeadlessWallpaperConnector on every get() call and gives it the application
 * Context from contextProvider.
 */
package com.android.wallpaper.util.wallpaperconnection;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class HeadlessWallpaperConnector_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        final Context provideContextFactory = this.contextProvider.get();
        final HeadlessWallpaperConnector headlessWallpaperConnector =
                new HeadlessWallpaperConnector();
        headlessWallpaperConnector.context = provideContextFactory;
        // Keeps the context store ordered before any store that publishes the object.
        VarHandle.storeStoreFence();
        return headlessWallpaperConnector;
    }
}
