/*
 * Holds a single wallpaper id, which may be null.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.model

data class WallpaperData(
    val wallpaperId: String?,
)
