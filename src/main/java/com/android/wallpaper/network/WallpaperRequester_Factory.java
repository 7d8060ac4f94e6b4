/*
 * Dagger provider that wires a requester through its public context field rather than a
 * constructor.
 */
package com.android.wallpaper.network;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/** Each get() builds a new requester on the application context. */
public final class WallpaperRequester_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public Object get() {
        WallpaperRequester requester = new WallpaperRequester();
        // Set before returning, since the requester's queue and image loads both read this
        // context.
        requester.mAppContext = contextProvider.get();
        return requester;
    }
}
