package com.android.customization.model.color

/**
 * A system color choice: a seed color spread in a monet style, taken from a preset bundle or from
 * a wallpaper ([mSource]), at [mIndex] among the options of that source.
 */
data class ColorOption(
    val mTitle: String,
    val mSeedColors: Int,
    val mStyle: Int,
    val mSource: String,
    val mIndex: Int,
) {
    companion object {
        const val SOURCE_PRESET = "preset"
        const val SOURCE_HOME_WALLPAPER = "home_wallpaper"
        const val SOURCE_LOCK_WALLPAPER = "lock_wallpaper"
    }
}
