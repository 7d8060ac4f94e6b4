package com.android.wallpaper.picker.data

/** Where a wallpaper is applied. */
enum class Destination {
    NOT_APPLIED,
    APPLIED_TO_SYSTEM,
    APPLIED_TO_LOCK,
    APPLIED_TO_SYSTEM_LOCK,
}
