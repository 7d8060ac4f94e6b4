/*
 * Builds GoogleWallpaperCategoryRepository instances for Dagger's Provider interface, reading each
 * dependency from a provider field only when get() runs. Every field is lateinit, so all fields
 * that get() reads must be assigned before the first call, or get() throws
 * UninitializedPropertyAccessException.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.Context
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl
import com.google.android.apps.wallpaper.category.client.BackdropCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.GoogleWallpaperCategoryClientImpl
import com.google.android.apps.wallpaper.util.converter.GooglePhotosErrorConvertor
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class GoogleWallpaperCategoryRepository_Factory : Provider<GoogleWallpaperCategoryRepository> {
  lateinit var contextProvider: Provider<Context>

  /**
   * This is declared second but passed seventh to the constructor, so the field order does not
   * follow the constructor's parameter order.
   */
  lateinit var googleWallpaperCategoryClientProvider: Provider<GoogleWallpaperCategoryClientImpl>

  lateinit var categoryFactoryProvider: Provider<DefaultCategoryFactory>

  lateinit var wallpaperModelFactoryProvider: Provider<GoogleWallpaperModelFactory>

  lateinit var googlePhotosErrorConvertorProvider: Provider<GooglePhotosErrorConvertor>

  lateinit var creativeCategoryClientProvider: Provider<CreativeCategoryClientImpl>

  lateinit var backdropCategoryClientProvider: Provider<BackdropCategoryClientImpl>

  lateinit var liveWallpapersClientProvider: Provider<LiveWallpapersClientImpl>

  lateinit var adaptiveWallpaperServiceClientProvider: Provider<AdaptiveWallpaperServiceClientImpl>

  /**
   * Each provider's get() is called here, once per repository, so repositories share a dependency
   * only when its provider returns the same object. CoroutineScope adds its own Job, so each
   * repository's scope is cancelled independently of the others.
   */
  override fun get(): GoogleWallpaperCategoryRepository {
    // Each call builds a new repository, which starts fetching at once in its own IO scope.
    // Arguments are positional, so their order must match the constructor.
    return GoogleWallpaperCategoryRepository(contextProvider.get(), categoryFactoryProvider.get(), wallpaperModelFactoryProvider.get(), googlePhotosErrorConvertorProvider.get(), liveWallpapersClientProvider.get(), creativeCategoryClientProvider.get(), googleWallpaperCategoryClientProvider.get(), adaptiveWallpaperServiceClientProvider.get(), CoroutineScope(Dispatchers.IO))
  }
}
