package com.android.wallpaper.util.wallpaperconnection

/** The wallpaper connections of the preview fragments; the same connections as the live ones. */
class WallpaperConnectionUtils : LiveWallpaperConnectionUtils()
