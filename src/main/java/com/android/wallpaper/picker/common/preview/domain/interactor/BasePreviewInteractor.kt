/*
 * Produces the wallpaper models that the home and lock previews show. Whenever either screen's
 * selected wallpaper id changes, the ids themselves are ignored and both models are rebuilt from
 * the platform. WallpaperManager is asked whether a live wallpaper is set on the screen. If none
 * is, the static image is described from the stored attributions and the client's stored id. The
 * model factory turns either description into a WallpaperModel, and all of this runs on the IO
 * dispatcher.
 */
package com.android.wallpaper.picker.common.preview.domain.interactor

import android.app.WallpaperManager
import android.content.Context
import com.android.wallpaper.model.CurrentWallpaperInfo
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel
import com.google.android.apps.wallpaper.model.GoogleLiveWallpaperInfo
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/** The wallpapers set on the home and lock screens, which the screen previews show. */
data class WallpapersModel(val homeWallpaper: WallpaperModel, val lockWallpaper: WallpaperModel)

/** The wallpapers of the picker's previews: those set now, following every change. */
class BasePreviewInteractor(
    private val context: Context,
    private val wallpaperRepository: WallpaperRepository,
    private val wallpaperClient: WallpaperClientImpl,
    private val wallpaperPreferences: DefaultGoogleWallpaperPreferences,
    private val wallpaperModelFactory: GoogleWallpaperModelFactory,
) {
    /**
     * combine waits until both id flows have emitted once, then emits again on each later change
     * of either. The ids only trigger the rebuild, so a change on one screen reloads the other
     * screen's model too.
     */
    val wallpapers: Flow<WallpapersModel?> =
        combine(
                wallpaperRepository.selectedWallpaperId(WallpaperDestination.HOME),
                wallpaperRepository.selectedWallpaperId(WallpaperDestination.LOCK),
            ) { _, _ ->
                WallpapersModel(currentWallpaper(Screen.HOME_SCREEN), currentWallpaper(Screen.LOCK_SCREEN))
            }
            .flowOn(Dispatchers.IO)

    /** A live wallpaper as its service, else the image set on the screen with what was stored for it. */
    private fun currentWallpaper(screen: Screen): WallpaperModel {
        // Any screen other than HOME_SCREEN is treated as the lock screen.
        val isHome = screen == Screen.HOME_SCREEN
        val which = if (isHome) WallpaperManager.FLAG_SYSTEM else WallpaperManager.FLAG_LOCK
        // A live wallpaper on the screen wins. Otherwise the id comes from
        // WallpaperClientImpl.getWallpaperId, which checks for a live wallpaper first; since that
        // check just found none, it normally returns the stored remote id. An empty string is used
        // when no id is stored.
        val info =
            WallpaperManager.getInstance(context).getWallpaperInfo(which)?.let { GoogleLiveWallpaperInfo(it) }
                ?: CurrentWallpaperInfo(
                    if (isHome) wallpaperPreferences.getHomeWallpaperAttributions()
                    else wallpaperPreferences.getLockWallpaperAttributions(),
                    null,
                    null,
                    which,
                    wallpaperClient.getWallpaperId(
                        if (isHome) WallpaperDestination.HOME else WallpaperDestination.LOCK
                    ) ?: "",
                )
        return wallpaperModelFactory.getWallpaperModel(context, info)
    }
}
