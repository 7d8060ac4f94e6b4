package com.android.wallpaper.picker.data

/** The outcome of fetching the user's photos. */
enum class PhotosErrorData {
    OK,
    UNIMPLEMENTED,
    UNAUTHENTICATED,
    DEFAULT,
}
