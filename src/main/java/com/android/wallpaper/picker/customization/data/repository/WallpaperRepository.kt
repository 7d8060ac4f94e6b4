/*
 * Reads and sets the home and lock screen wallpapers through WallpaperClientImpl. Whether recents
 * exist is read once from the stored preferences. The selected id is read from the client once
 * when collection starts, because onStart emits before any broadcast, and again on every
 * wallpaper-changed broadcast. distinctUntilChanged then drops a broadcast that leaves this
 * destination's id unchanged. Setting a wallpaper goes straight to the client.
 */
package com.android.wallpaper.picker.customization.data.repository

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The wallpapers set on the home and lock screens, and setting them. */
class WallpaperRepository(
    private val client: WallpaperClientImpl,
    private val wallpaperPreferences: DefaultGoogleWallpaperPreferences,
    private val broadcastDispatcher: BroadcastDispatcher,
    private val baseFlags: Flags,
) {
    /** Whether the picker holds recent wallpapers to offer. */
    val areRecentsAvailable: Boolean by lazy {
        // Computed once, on first read, and kept, so a recent wallpaper stored later does not
        // change it. any stops at the first key whose list is non-empty, so the lock list is read
        // only when the home list is empty.
        listOf("home_screen", "lock_screen").any {
            wallpaperPreferences.getRecentWallpapers(it).isNotEmpty()
        }
    }

    /** The id of the wallpaper on the screen of [destination], following every change. */
    fun selectedWallpaperId(destination: WallpaperDestination): Flow<String?> =
        broadcastDispatcher
            .broadcastFlow(IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
            .map {}
            .onStart { emit(Unit) }
            .map { client.getWallpaperId(destination) }
            .distinctUntilChanged()

    suspend fun setStaticWallpaper(
        destination: WallpaperDestination,
        wallpaper: StaticWallpaperModel,
        bitmap: Bitmap,
    ) = client.setStaticWallpaper(destination, wallpaper, bitmap)

    suspend fun setLiveWallpaper(destination: WallpaperDestination, wallpaper: LiveWallpaperModel) =
        client.setLiveWallpaper(destination, wallpaper)
}
