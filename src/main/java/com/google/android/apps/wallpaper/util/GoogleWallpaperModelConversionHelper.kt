package com.google.android.apps.wallpaper.util

import android.content.ComponentName

/** Knows which installed wallpaper services create wallpapers (handle WALLPAPER_CREATION). */
class GoogleWallpaperModelConversionHelper {
    lateinit var creativeComponents: Set<ComponentName>
}
