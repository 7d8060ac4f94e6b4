package com.android.wallpaper.picker.data

/** Marks a live wallpaper that this app's own services provide. */
class InternalLiveWallpaperData
