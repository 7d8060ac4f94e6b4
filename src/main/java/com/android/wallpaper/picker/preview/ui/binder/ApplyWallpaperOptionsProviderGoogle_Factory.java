/*
 * Creates a new provider object on each get(); InstanceHolder keeps one factory, made when the
 * holder class is first initialized.
 */
package com.android.wallpaper.picker.preview.ui.binder;

import dagger.internal.Provider;

public final class ApplyWallpaperOptionsProviderGoogle_Factory implements Provider {
    @Override
    public final Object get() {
        return new ApplyWallpaperOptionsProviderGoogle();
    }

    public static final class InstanceHolder {
        public static final ApplyWallpaperOptionsProviderGoogle_Factory INSTANCE = new ApplyWallpaperOptionsProviderGoogle_Factory();
    }
}
