package com.android.wallpaper.picker.preview.ui.util

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.util.toLiveWallpaperModel

/** Shows in the preview the content that another app's screen chose for a wallpaper. */
object ContentHandlingUtil {
    /**
     * Hands [onWallpaperUpdated] [wallpaper] with [description] when it is a live wallpaper of the
     * service the description names, else the description's own wallpaper. Nothing changes
     * without a description or when its wallpaper is not installed.
     */
    fun updatePreview(
        context: Context,
        wallpaper: WallpaperModel,
        description: WallpaperDescription?,
        onWallpaperUpdated: (LiveWallpaperModel) -> Unit,
    ) {
        description ?: return
        val liveWallpaperData = (wallpaper as? LiveWallpaperModel)?.liveWallpaperData
        val updated =
            if (
                liveWallpaperData != null &&
                    liveWallpaperData.systemWallpaperInfo?.component == description.component
            ) {
                (wallpaper as LiveWallpaperModel).copy(
                    liveWallpaperData =
                        liveWallpaperData.copy(
                            contextDescription = description.contextDescription,
                            description = description,
                        )
                )
            } else {
                description.toLiveWallpaperModel(context) ?: return
            }
        onWallpaperUpdated(updated)
    }
}
