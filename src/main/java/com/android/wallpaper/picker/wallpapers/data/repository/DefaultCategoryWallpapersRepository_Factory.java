/*
 * Builds the category wallpapers repository for Dagger: it creates the repository, then fills its
 * two lateinit fields from the application context provider and the rotation initializer factory
 * provider.
 */
package com.android.wallpaper.picker.wallpapers.data.repository;

import com.google.android.apps.wallpaper.category.data.repository.WallpaperPickerGoogleRotationInitializerFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class DefaultCategoryWallpapersRepository_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider rotationInitializerFactoryProvider;

  @Override
  public final Object get() {
    DefaultCategoryWallpapersRepository repository = new DefaultCategoryWallpapersRepository();
    repository.context = contextProvider.get();
    repository.rotationInitializerFactory =
        (WallpaperPickerGoogleRotationInitializerFactory) rotationInitializerFactoryProvider.get();
    // The store-store fence orders the two field writes before the returned reference, so another
    // thread that reads that reference sees both fields set.
    VarHandle.storeStoreFence();
    return repository;
  }
}
