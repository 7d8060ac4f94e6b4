package com.android.wallpaper.picker.customization.domain.interactor

import android.content.Context
import android.graphics.Bitmap
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.customization.data.content.toFlags
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.util.wallpaperconnection.HeadlessWallpaperConnector
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils

/** Sets wallpapers on the home and lock screens. */
class WallpaperInteractor {
    lateinit var repository: WallpaperRepository
    lateinit var directSetWallpaperUtils: GoogleDirectSetWallpaperUtils
    lateinit var headlessWallpaperConnector: HeadlessWallpaperConnector
    lateinit var context: Context
    lateinit var baseFlags: Flags

    suspend fun setStaticWallpaper(
        destination: WallpaperDestination,
        wallpaper: StaticWallpaperModel,
        bitmap: Bitmap,
    ) = repository.setStaticWallpaper(destination, wallpaper, bitmap)

    /**
     * Sets the live [wallpaper]. Its engine is told the screens of [destination] first, through an
     * engine with no window, so it draws for those screens once set.
     */
    suspend fun setLiveWallpaper(destination: WallpaperDestination, wallpaper: LiveWallpaperModel) {
        val flags = destination.toFlags()
        headlessWallpaperConnector.withEngine(wallpaper, flags) { it.setWallpaperFlags(flags) }
        repository.setLiveWallpaper(destination, wallpaper)
    }
}
