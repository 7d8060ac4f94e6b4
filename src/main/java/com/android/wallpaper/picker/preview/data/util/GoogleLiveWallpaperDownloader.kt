/*
 * Turns a finished live wallpaper download into a LiveWallpaperModel and passes it on to the
 * preview. Callers set the lateinit context, package manager and listener.
 * initiateDownloadableService must run before onLiveWallpaperDownloadSuccess, because the latter
 * launches work in the stored activity's scope. On success, the wallpaper info is re-resolved from
 * the installed service and the listener receives the model. The collection's cache is then
 * dropped, and after a refresh the listener's repository publishes a DOWNLOADED state. The
 * readiness flow starts false and is only read here.
 */
package com.android.wallpaper.picker.preview.data.util

import android.app.WallpaperInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.service.wallpaper.WallpaperService
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.LiveWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.data.repository.DownloadWallpaperListener
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.util.DownloadableService
import com.android.wallpaper.util.IpcDownloadableService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GoogleLiveWallpaperDownloader {
    lateinit var appContext: Context
    lateinit var packageManager: PackageManager
    lateinit var downloadableService: DownloadableService
    lateinit var ipcDownloadableService: IpcDownloadableService
    /**
     * When null, onLiveWallpaperDownloadSuccess does nothing at all.
     */
    var liveWallpaperDownloadListener: DownloadWallpaperListener? = null

    val _isDownloaderReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Read-only view of _isDownloaderReady for collectors.
     */
    var isDownloaderReady: StateFlow<Boolean> = _isDownloaderReady.asStateFlow()

    /**
     * Assigned by initiateDownloadableService; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: WallpaperPreviewActivity

    /**
     * Binds the download service of [downloadableWallpaperData]'s app for [activity], which shows
     * [wallpaperData]; the service's confirmations are launched from [activity].
     */
    fun initiateDownloadableService(
        activity: WallpaperPreviewActivity,
        wallpaperData: WallpaperModel,
        downloadableWallpaperData: DownloadableWallpaperData,
    ) {
        this.activity = activity
        // This downloader is handed to the service along with both wallpaper models.
        downloadableService = DownloadableService(this, wallpaperData, downloadableWallpaperData)
        // The service's app runs the confirmation screen and hears the user's answer itself.
        val intentSenderLauncher =
            activity.activityResultRegistry.register(
                "downloadable_service",
                ActivityResultContracts.StartIntentSenderForResult(),
            ) {}
        // Both services are replaced on each call, so only the latest activity's launcher is used.
        ipcDownloadableService =
            IpcDownloadableService(activity, intentSenderLauncher, downloadableService)
    }

    fun onLiveWallpaperDownloadSuccess(
        commonWallpaperData: CommonWallpaperData,
        downloadedWallpaperData: DownloadableWallpaperData
    ) {
        liveWallpaperDownloadListener?.apply {
            // Falls back to the info carried by the download when no installed service matches.
            var wallpaperInfo: WallpaperInfo = downloadedWallpaperData.systemWallpaperInfo
            // Prefer the info of the installed service when it can be resolved
            Intent(WallpaperService.SERVICE_INTERFACE).run {
                component = wallpaperInfo.component
                // GET_META_DATA is needed because WallpaperInfo reads the service's wallpaper
                // meta-data.
                packageManager.queryIntentServices(this, PackageManager.GET_META_DATA)
            }.also {
                if (it.isNotEmpty()) {
                    // With the component set, any match can only be that component, so the first
                    // one is taken.
                    wallpaperInfo = WallpaperInfo(appContext, it[0])
                }
            }

            val wallpaper =
                LiveWallpaperModel(
                    commonWallpaperData,
                    LiveWallpaperData(
                        commonWallpaperData.id.collectionId,
                        wallpaperInfo,
                        downloadedWallpaperData.isTitleVisible,
                        downloadedWallpaperData.isApplied,
                        false,
                        null,
                        null,
                    ),
                    null,
                    null,
                )

            onDownloaded(wallpaper)
            // The collection's cache is dropped before the refresh below, so the list is reloaded.
            repository.categoryWallpapersRepository.invalidateCache(
                commonWallpaperData.id.collectionId)
            val categoryWallpapersRepository = repository.categoryWallpapersRepository
            // Tied to the activity's lifecycle: if the activity is destroyed first, the refresh is
            // cancelled and no DOWNLOADED state is published.
            activity.lifecycleScope.launch {
                categoryWallpapersRepository.refreshWallpapers()
                // Set only after the refresh completes, so observers see DOWNLOADED once the
                // category list is reloaded.
                repository._downloadableWallpaperModel.value =
                    DownloadableWallpaperModel(
                        status = DownloadStatus.DOWNLOADED,
                        wallpaperModel = wallpaper,
                    )
            }
        }
    }
}
