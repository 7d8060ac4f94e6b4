/*
 * Each get returns a new PersistentWallpaperModelRepository, so a repository is shared only by
 * reusing what get returned. InstanceHolder keeps one factory, since it takes no inputs.
 */
package com.android.wallpaper.picker.common.preview.data.repository;

import dagger.internal.Provider;

public final class PersistentWallpaperModelRepository_Factory implements Provider {
    @Override
    public final Object get() {
        return new PersistentWallpaperModelRepository();
    }

    public abstract static class InstanceHolder {
        public static final PersistentWallpaperModelRepository_Factory INSTANCE =
                new PersistentWallpaperModelRepository_Factory();
    }
}
