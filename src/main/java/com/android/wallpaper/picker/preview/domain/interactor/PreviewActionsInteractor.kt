/*
 * Gives the preview's action UI one place to read image effect and download state and to drive a
 * live wallpaper download. The two flows are getters that read through to the repositories on each
 * access, so both repository fields must be set before either is read. A download takes two calls:
 * initiateDownloadableService binds the download service through the download repository's
 * downloader, and downloadWallpaper asks for the wallpaper.
 */
package com.android.wallpaper.picker.preview.domain.interactor

import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository
import com.android.wallpaper.picker.preview.data.repository.ImageEffectsRepository
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel
import com.android.wallpaper.picker.preview.shared.model.ImageEffectsModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The state behind the preview's actions: the image effects and the wallpaper download. */
class PreviewActionsInteractor {
    lateinit var imageEffectsRepository: ImageEffectsRepository
    lateinit var downloadableWallpaperRepository: DownloadableWallpaperRepository

    val imageEffectsModel: StateFlow<ImageEffectsModel?>
        get() = imageEffectsRepository.imageEffectsModel

    val downloadableWallpaperModel: Flow<DownloadableWallpaperModel?>
        get() = downloadableWallpaperRepository.downloadableWallpaperModel

    /** Binds the download service of the app of [wallpaper], which [activity] previews. */
    fun initiateDownloadableService(
        activity: WallpaperPreviewActivity,
        wallpaper: WallpaperModel,
        downloadableWallpaperData: DownloadableWallpaperData,
    ) =
        downloadableWallpaperRepository.liveWallpaperDownloader.initiateDownloadableService(
            activity,
            wallpaper,
            downloadableWallpaperData,
        )

    /**
     * The repository publishes DOWNLOADING, then sends the request; onDownloaded is called with
     * the installed wallpaper.
     */
    fun downloadWallpaper(onDownloaded: (LiveWallpaperModel) -> Unit) =
        downloadableWallpaperRepository.downloadWallpaper(onDownloaded)
}
