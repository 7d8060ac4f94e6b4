package com.android.wallpaper.model.wallpaper

/** The display a preview stands for: a single screen, or a foldable folded or unfolded. */
enum class DeviceDisplayType {
    SINGLE,
    FOLDED,
    UNFOLDED,
}
