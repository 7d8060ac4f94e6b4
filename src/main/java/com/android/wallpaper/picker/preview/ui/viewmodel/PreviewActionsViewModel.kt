package com.android.wallpaper.picker.preview.ui.viewmodel

import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The preview's actions. */
class PreviewActionsViewModel(interactor: PreviewActionsInteractor) {
    /** Whether the wallpaper in preview is being downloaded. */
    val isDownloading: Flow<Boolean> =
        interactor.downloadableWallpaperModel.map { it?.status == DownloadStatus.DOWNLOADING }
}
