/*
 * Supplies WallpaperColorsRepository objects through Dagger's Provider: each get call builds a new
 * one with no arguments, and InstanceHolder keeps one shared factory.
 */
package com.android.wallpaper.picker.customization.data.repository;

import dagger.internal.Provider;

public final class WallpaperColorsRepository_Factory implements Provider {
    @Override
    public final Object get() {
        return new WallpaperColorsRepository();
    }

    public abstract static class InstanceHolder {
        public static final WallpaperColorsRepository_Factory INSTANCE =
                new WallpaperColorsRepository_Factory();
    }
}
