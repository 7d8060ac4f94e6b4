/*
 * Builds a new WallpaperCustomizationOptionProvider on every get call. It pulls a
 * GoogleWallpaperModelFactory and a PersistentWallpaperModelRepository from the two injected
 * providers, assigns them to the new object's fields, and fixes its option to the lock-screen
 * WALLPAPERS entry with order 10. Both provider fields must be set before get is called, because
 * they are dereferenced without a null check.
 */
package com.android.wallpaper.picker.lockscreen.ui.provider;

import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository;
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class WallpaperCustomizationOptionProvider_Factory implements Provider {
    public Provider persistentWallpaperModelRepositoryProvider;
    public Provider wallpaperModelFactoryProvider;

    @Override
    public final Object get() {
        GoogleWallpaperModelFactory googleWallpaperModelFactory = (GoogleWallpaperModelFactory) this.wallpaperModelFactoryProvider.get();
        PersistentWallpaperModelRepository persistentWallpaperModelRepository = (PersistentWallpaperModelRepository) this.persistentWallpaperModelRepositoryProvider.get();
        WallpaperCustomizationOptionProvider wallpaperCustomizationOptionProvider = new WallpaperCustomizationOptionProvider();
        wallpaperCustomizationOptionProvider.wallpaperModelFactory = googleWallpaperModelFactory;
        wallpaperCustomizationOptionProvider.persistentWallpaperModelRepository = persistentWallpaperModelRepository;
        wallpaperCustomizationOptionProvider.option = DefaultCustomizationOptionUtil.DefaultLockCustomizationOption.WALLPAPERS;
        wallpaperCustomizationOptionProvider.setOrder(10);
        // The fence keeps the field stores above from being reordered after any later store that
        // publishes the returned object.
        VarHandle.storeStoreFence();
        return wallpaperCustomizationOptionProvider;
    }
}
