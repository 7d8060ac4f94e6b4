package com.android.wallpaper.picker.data

import android.content.ComponentName

/** Names one wallpaper: its service component, its id, and the collection it belongs to. */
data class WallpaperId(
    @JvmField val componentName: ComponentName,
    @JvmField val uniqueId: String,
    @JvmField val collectionId: String,
)
