/*
 * Each get() creates a MyPhotosInteractorImpl and assigns its repository from the provider.
 */
package com.android.wallpaper.picker.category.domain.interactor.implementations;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MyPhotosInteractorImpl_Factory implements Provider {
  public Provider wallpaperCategoryRepositoryProvider;

  @Override
  public final Object get() {
    MyPhotosInteractorImpl interactor = new MyPhotosInteractorImpl();
    interactor.wallpaperCategoryRepository =
        (DefaultWallpaperCategoryRepository) wallpaperCategoryRepositoryProvider.get();
    // The fence orders the repository write before the interactor is published, so other threads
    // see the field set.
    VarHandle.storeStoreFence();
    return interactor;
  }
}
