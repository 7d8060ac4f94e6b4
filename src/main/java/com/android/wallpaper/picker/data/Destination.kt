package com.android.wallpaper.picker.data

/** Where a wallpaper is applied. */
enum class Destination {
    NOT_APPLIED,
}
