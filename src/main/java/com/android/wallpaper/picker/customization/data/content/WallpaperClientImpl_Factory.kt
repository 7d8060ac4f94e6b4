/*
 * Supplies WallpaperClientImpl instances by pulling each dependency from its provider at call time
 * and adding a new IO-dispatcher coroutine scope. The provider fields are assigned after
 * construction and must all be set before get() is called.
 */
package com.android.wallpaper.picker.customization.data.content

import android.app.WallpaperManager
import com.android.customization.module.logging.ThemesUserEventLogger
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class WallpaperClientImpl_Factory : Provider<WallpaperClientImpl> {

    lateinit var contextProvider: ApplicationContextModule_ProvideContextFactory
    lateinit var wallpaperManagerProvider: Provider<WallpaperManager>
    lateinit var wallpaperPreferencesProvider: Provider<DefaultGoogleWallpaperPreferences>
    lateinit var loggerProvider: Provider<ThemesUserEventLogger>
    lateinit var wallpaperModelFactoryProvider: Provider<GoogleWallpaperModelFactory>

    override fun get(): WallpaperClientImpl {
        // Each call builds a new client with its own CoroutineScope on Dispatchers.IO, so clients
        // never share a background scope. A provider field left unset throws
        // UninitializedPropertyAccessException here.
        return WallpaperClientImpl(
            context = contextProvider.get(),
            wallpaperManager = wallpaperManagerProvider.get(),
            wallpaperPreferences = wallpaperPreferencesProvider.get(),
            wallpaperModelFactory = wallpaperModelFactoryProvider.get(),
            logger = loggerProvider.get(),
            backgroundScope = CoroutineScope(Dispatchers.IO),
        )
    }
}
