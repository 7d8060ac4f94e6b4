/*
 * Lets the preview read the wallpaper in preview, the tooltip flags and the lock screen clock
 * size, and set the previewed wallpaper on the device. Reads and tooltip changes go to the preview
 * repository, setting the wallpaper goes to the wallpaper interactor, and the clock size comes
 * from the clock picker. All three fields must be assigned before use.
 */
package com.android.wallpaper.picker.preview.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.clock.shared.ClockSize
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The wallpaper in preview, the preview tooltips, and setting the wallpaper previewed. */
class WallpaperPreviewInteractor {
    lateinit var wallpaperPreviewRepository: WallpaperPreviewRepository
    lateinit var wallpaperInteractor: WallpaperInteractor
    lateinit var clockPickerInteractor: ClockPickerInteractor

    val wallpaperModel: StateFlow<WallpaperModel?>
        get() = wallpaperPreviewRepository.wallpaperModel

    val hasSmallPreviewTooltipBeenShown: StateFlow<Boolean>
        get() = wallpaperPreviewRepository.hasSmallPreviewTooltipBeenShown

    val hasFullPreviewTooltipBeenShown: StateFlow<Boolean>
        get() = wallpaperPreviewRepository.hasFullPreviewTooltipBeenShown

    /** The clock size the lock screen preview shows. */
    val preferredClockSize: Flow<ClockSize>
        get() = clockPickerInteractor.selectedClockSize

    fun setWallpaperModel(wallpaperModel: WallpaperModel) {
        // StateFlow drops a value equal to the current one, so setting an equal model notifies no
        // observer.
        wallpaperPreviewRepository._wallpaperModel.value = wallpaperModel
    }

    fun hideSmallPreviewTooltip() = wallpaperPreviewRepository.hideSmallPreviewTooltip()

    fun hideFullPreviewTooltip() = wallpaperPreviewRepository.hideFullPreviewTooltip()

    /** The colors of [bitmap], within its first crop when it has crops. */
    fun getWallpaperColors(bitmap: Bitmap, cropHints: Map<Point, Rect>?): WallpaperColors? {
        // Only the first value of the map is used, in the map's own iteration order; a null or
        // empty map, or an empty first rect, leaves crop null and the whole bitmap is measured.
        val crop = cropHints?.values?.firstOrNull()?.takeIf { !it.isEmpty }
        val part =
            if (crop == null) bitmap
            else Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height())
        return WallpaperColors.fromBitmap(part)
    }

    suspend fun setStaticWallpaper(
        destination: WallpaperDestination,
        wallpaper: StaticWallpaperModel,
        bitmap: Bitmap,
    ) = wallpaperInteractor.setStaticWallpaper(destination, wallpaper, bitmap)

    suspend fun setLiveWallpaper(destination: WallpaperDestination, wallpaper: LiveWallpaperModel) =
        wallpaperInteractor.setLiveWallpaper(destination, wallpaper)
}
