/*
 * Dagger provider that builds a new Flags object on each get(); it needs no dependencies.
 */
package com.android.wallpaper.modules;

import com.android.wallpaper.config.Flags;

import dagger.internal.Provider;

/** Provides the picker's feature switches. */
public final class WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory
        implements Provider {
    @Override
    public Object get() {
        return new Flags();
    }

    /**
     * Holds the single stateless provider, created by class initialization when INSTANCE is first
     * read.
     */
    public static final class InstanceHolder {
        public static final WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory
                INSTANCE = new WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory();
    }
}
