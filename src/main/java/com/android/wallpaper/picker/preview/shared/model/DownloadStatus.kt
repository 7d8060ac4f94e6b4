package com.android.wallpaper.picker.preview.shared.model

/** Where the download of a downloadable live wallpaper stands. */
enum class DownloadStatus {
    READY_TO_DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED,
}
