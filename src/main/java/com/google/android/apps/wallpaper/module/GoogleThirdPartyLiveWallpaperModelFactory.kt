package com.google.android.apps.wallpaper.module

import android.content.Context
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory

/** Converts the live wallpapers of other apps into wallpaper models. */
class GoogleThirdPartyLiveWallpaperModelFactory {
    lateinit var context: Context
    lateinit var wallpaperModelFactory: GoogleWallpaperModelFactory
}
