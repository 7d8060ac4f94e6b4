package com.android.wallpaper.picker.customization.data.repository

import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences

/** The wallpapers of the newer picker screens, with what the wallpaper analysis offers. */
class WallpaperRepository2(
    val client: WallpaperClientImpl,
    val broadcastDispatcher: BroadcastDispatcher,
    val preferences: DefaultGoogleWallpaperPreferences,
    val wallpaperAnalysisHelper: GoogleWallpaperAnalysisHelper,
)
