package com.android.wallpaper.picker.data

import android.graphics.Point
import android.graphics.Rect
import com.android.wallpaper.asset.Asset

/** A static wallpaper's image, with its crop for each display size. */
data class StaticWallpaperData(
    @JvmField val asset: Asset,
    @JvmField val cropHints: Map<Point, Rect>?,
)
