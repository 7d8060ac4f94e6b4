/*
 * Builds a GoogleCuratedPhotosInteractorImpl by taking the repository from its injected provider
 * and the background scope from the app module's static factory. It assigns both to the new
 * instance's public fields, then fences before returning it.
 */
package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineScope;

/**
 * Provides a [GoogleCuratedPhotosInteractorImpl] instance, ensuring
 * correct retrieval from the [GoogleWallpaperCategoryRepository].
 *
 * <p>It relies on the Dagger framework for dependency injection.
 */
public final class GoogleCuratedPhotosInteractorImpl_Factory implements Provider<GoogleCuratedPhotosInteractorImpl> {
  /**
   * Must be set before get() is called, or get() throws NullPointerException.
   */
  public Provider<GoogleWallpaperCategoryRepository> googleWallpaperCategoryRepositoryProvider;

  @Override
  public GoogleCuratedPhotosInteractorImpl get() {
    GoogleWallpaperCategoryRepository googleRepository = googleWallpaperCategoryRepositoryProvider.get();
    CoroutineScope backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCuratedPhotosInteractorImpl instance = new GoogleCuratedPhotosInteractorImpl();
    instance.googleWallpaperCategoryRepository = googleRepository;
    instance.backgroundScope = backgroundScope;
    // Keeps the two field writes from being reordered after the instance reference is handed to
    // another thread.
    VarHandle.storeStoreFence();
    return instance;
  }
}
