package com.android.wallpaper.picker.preview.ui.viewmodel

import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The preview's actions. */
class PreviewActionsViewModel(private val interactor: PreviewActionsInteractor) {
    /** Whether the wallpaper in preview is being downloaded. */
    val isDownloading: Flow<Boolean> =
        interactor.downloadableWallpaperModel.map { it?.status == DownloadStatus.DOWNLOADING }

    /** Whether Download shows: the wallpaper's app is connected and it is not downloaded yet. */
    val isDownloadVisible: Flow<Boolean> =
        interactor.downloadableWallpaperModel.map { it?.status == DownloadStatus.READY_TO_DOWNLOAD }

    /** Connects the download service of a downloadable [wallpaper] that [activity] previews. */
    fun initiateDownloadableService(
        activity: WallpaperPreviewActivity,
        wallpaper: WallpaperModel,
        downloadableWallpaperData: DownloadableWallpaperData,
    ) = interactor.initiateDownloadableService(activity, wallpaper, downloadableWallpaperData)

    /** Downloads the wallpaper in preview; [onDownloaded] gets it as the live wallpaper it is. */
    fun downloadWallpaper(onDownloaded: (LiveWallpaperModel) -> Unit) =
        interactor.downloadWallpaper(onDownloaded)
}
