/*
 * Builds a LockscreenCustomizationRepository on demand. The three provider fields must be assigned
 * before get is called; get then takes one instance from each provider and passes them, together
 * with fixed coroutine dispatchers, into the repository constructor.
 */
package com.android.wallpaper.picker.lockscreen.data.repository

import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import kotlinx.coroutines.Dispatchers

class LockscreenCustomizationRepository_Factory : Provider<LockscreenCustomizationRepository> {
    /**
     * These three fields are lateinit, so reading one that was never assigned throws
     * UninitializedPropertyAccessException inside get.
     */
    lateinit var broadcastDispatcherProvider: Provider<BroadcastDispatcher>
    lateinit var wallpaperCategoryRepositoryProvider: Provider<DefaultWallpaperCategoryRepository>
    lateinit var wallpaperClientProvider: Provider<WallpaperClientImpl>

    override fun get(): LockscreenCustomizationRepository {
        val wallpaperClient = wallpaperClientProvider.get()
        val wallpaperCategoryRepository = wallpaperCategoryRepositoryProvider.get()
        val broadcastDispatcher = broadcastDispatcherProvider.get()
        // Each call runs the constructor again. Background work is fixed to Dispatchers.Default
        // and I/O to Dispatchers.IO.
        return LockscreenCustomizationRepository(
            bgDispatcher = Dispatchers.Default,
            ioDispatcher = Dispatchers.IO,
            wallpaperClient = wallpaperClient,
            wallpaperCategoryRepository = wallpaperCategoryRepository,
            broadcastDispatcher = broadcastDispatcher
        )
    }
}
