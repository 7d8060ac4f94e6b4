package com.android.wallpaper.picker.preview.shared.model

/** An option of a preview's configuration: a group, or one of a group's choices. */
interface Option
