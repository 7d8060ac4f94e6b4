/*
 * Each get() builds a new DefaultWallpaperCategoryRepository from its providers, which starts the
 * background fetch of the default categories at once.
 */
package com.android.wallpaper.picker.category.data.repository;

import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl;
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/** Builds the repository, which starts fetching the default categories at once. */
public final class DefaultWallpaperCategoryRepository_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider defaultWallpaperClientProvider;

  public Provider categoryFactoryProvider;

  public Provider liveWallpapersClientProvider;

  @Override
  public final Object get() {
    // The background scope comes from the static provide call rather than from a provider field,
    // while the context is the application context, so the repository never holds an activity.
    return new DefaultWallpaperCategoryRepository(
        contextProvider.get(),
        (DefaultWallpaperCategoryClientImpl) defaultWallpaperClientProvider.get(),
        (DefaultCategoryFactory) categoryFactoryProvider.get(),
        (LiveWallpapersClientImpl) liveWallpapersClientProvider.get(),
        SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope());
  }
}
