package com.android.wallpaper.picker.common.preview.data.repository

/** Keeps the wallpaper being previewed across the picker's screens. */
class PersistentWallpaperModelRepository
