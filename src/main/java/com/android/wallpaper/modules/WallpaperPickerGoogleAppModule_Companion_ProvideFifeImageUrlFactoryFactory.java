/*
 * Dagger provider that answers every get() with FifeImageUrlFactory.getInstance() instead of
 * building a factory itself.
 */
package com.android.wallpaper.modules;

import com.google.android.apps.wallpaper.backdrop.FifeImageUrlFactory;

import dagger.internal.Provider;

/** Provides the shared FifeImageUrlFactory. */
public final class WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory
        implements Provider {
    @Override
    public Object get() {
        return FifeImageUrlFactory.getInstance();
    }

    /**
     * The provider holds no state, so one instance, created when INSTANCE is first read, serves
     * every caller.
     */
    public static final class InstanceHolder {
        public static final WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory
                INSTANCE = new WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory();
    }
}
