package com.android.wallpaper.util

/** Holds when the last curated photos fetch started, in milliseconds since the epoch. */
class CuratedPhotosTimeUtil {
    var startTime: Long = 0
}
