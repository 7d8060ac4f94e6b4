package com.android.systemui.monet

/** The ways a seed color is spread over the palettes of a color scheme. */
object Style {
    const val TONAL_SPOT = 0
    const val VIBRANT = 1
    const val EXPRESSIVE = 2
    const val NEUTRAL = 3
    const val RAINBOW = 4
    const val FRUIT_SALAD = 5
    const val CONTENT = 6
    const val MONOCHROMATIC = 7
}
