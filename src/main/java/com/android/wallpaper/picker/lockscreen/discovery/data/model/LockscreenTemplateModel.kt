package com.android.wallpaper.picker.lockscreen.discovery.data.model

import com.android.wallpaper.picker.data.WallpaperModel

/** Data class representing a lockscreen template for discovery: its layout and optional wallpaper. */
data class LockscreenTemplateModel(
    var id: String,
    var layoutId: Byte,
    var layoutSet: LayoutSet,
    var wallpaperModel: WallpaperModel?,
)
