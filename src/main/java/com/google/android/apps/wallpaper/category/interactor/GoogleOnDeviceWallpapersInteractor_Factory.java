package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;


/**
 * Supplies a `GoogleOnDeviceWallpapersInteractor` instance with the necessary
 * `DefaultWallpaperCategoryRepository` dependency.
 *
 * <p>This factory utilizes Dagger for dependency injection.
 */
public final class GoogleOnDeviceWallpapersInteractor_Factory implements Provider<GoogleOnDeviceWallpapersInteractor> {
  public Provider<DefaultWallpaperCategoryRepository> defaultWallpaperCategoryRepositoryProvider;

  @Override
  public GoogleOnDeviceWallpapersInteractor get() {
    DefaultWallpaperCategoryRepository defaultRepository = defaultWallpaperCategoryRepositoryProvider.get();
    GoogleOnDeviceWallpapersInteractor instance = new GoogleOnDeviceWallpapersInteractor();
    instance.defaultWallpaperCategoryRepository = defaultRepository;
    // Orders the repository write before the instance is handed out; the interactor derives
    // defaultWallpapers from it.
    VarHandle.storeStoreFence();
    return instance;
  }
}
