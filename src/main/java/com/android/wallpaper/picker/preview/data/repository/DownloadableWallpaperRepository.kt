/*
 * Tracks the download of a downloadable live wallpaper and starts it through the downloader's IPC
 * service. downloadWallpaper first gives the downloader a listener that hands the installed
 * wallpaper to the caller's callback. It then publishes a DOWNLOADING state and only then sends
 * the download message, so the callback and the state are in place before the service is asked to
 * act. All fields are lateinit and are assigned from outside. downloadWallpaper reads
 * liveWallpaperDownloader and _downloadableWallpaperModel, and throws
 * UninitializedPropertyAccessException if either is still unset.
 */
package com.android.wallpaper.picker.preview.data.repository

import android.content.Context
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.util.IpcDownloadableService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The download of the downloadable live wallpaper in preview. */
class DownloadableWallpaperRepository {
    lateinit var context: Context
    lateinit var liveWallpaperDownloader: GoogleLiveWallpaperDownloader
    lateinit var categoryWallpapersRepository: DefaultCategoryWallpapersRepository
    lateinit var _downloadableWallpaperModel: MutableStateFlow<DownloadableWallpaperModel>
    /** Where the download stands; null while no download service is connected. */
    lateinit var downloadableWallpaperModel: Flow<DownloadableWallpaperModel?>

    /** Asks the download service for the wallpaper; [onDownloaded] gets it once installed. */
    fun downloadWallpaper(onDownloaded: (LiveWallpaperModel) -> Unit) {
        liveWallpaperDownloader.liveWallpaperDownloadListener =
            object : DownloadWallpaperListener {
                // The listener points back to this repository, as its interface requires.
                override val repository = this@DownloadableWallpaperRepository

                override fun onDownloaded(wallpaper: LiveWallpaperModel) = onDownloaded(wallpaper)
            }
        _downloadableWallpaperModel.value =
            DownloadableWallpaperModel(DownloadStatus.DOWNLOADING, null)
        liveWallpaperDownloader.ipcDownloadableService.sendDownloadMessage(
            IpcDownloadableService.MSG_DOWNLOAD
        )
    }
}
