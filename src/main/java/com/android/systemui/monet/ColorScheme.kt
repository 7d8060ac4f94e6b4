/*
 * Builds a Material dynamic scheme from a seed color. The seed is converted to HCT, the style
 * constant picks the scheme class, and the dark flag and contrast pass straight through. The
 * palettes property reads five tonal palettes off that one scheme each time it is accessed.
 */
package com.android.systemui.monet

import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.SchemeContent
import com.google.android.material.color.utilities.SchemeExpressive
import com.google.android.material.color.utilities.SchemeFruitSalad
import com.google.android.material.color.utilities.SchemeMonochrome
import com.google.android.material.color.utilities.SchemeNeutral
import com.google.android.material.color.utilities.SchemeRainbow
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.SchemeVibrant
import com.google.android.material.color.utilities.TonalPalette

/** The Material color scheme that a seed color gives in one of the [Style]s. */
class ColorScheme @JvmOverloads constructor(
    val seed: Int,
    val darkTheme: Boolean,
    val style: Int = Style.TONAL_SPOT,
    contrast: Double = 0.0,
) {
    /**
     * Built once, at construction. Any style outside the seven listed constants, such as 8 or -1,
     * falls back to tonal spot, the same scheme the default style gives.
     */
    val materialScheme: DynamicScheme =
        Hct.fromInt(seed).let { hct ->
            when (style) {
                Style.VIBRANT -> SchemeVibrant(hct, darkTheme, contrast)
                Style.EXPRESSIVE -> SchemeExpressive(hct, darkTheme, contrast)
                Style.NEUTRAL -> SchemeNeutral(hct, darkTheme, contrast)
                Style.RAINBOW -> SchemeRainbow(hct, darkTheme, contrast)
                Style.FRUIT_SALAD -> SchemeFruitSalad(hct, darkTheme, contrast)
                Style.CONTENT -> SchemeContent(hct, darkTheme, contrast)
                Style.MONOCHROMATIC -> SchemeMonochrome(hct, darkTheme, contrast)
                else -> SchemeTonalSpot(hct, darkTheme, contrast)
            }
        }

    /** accent1, accent2, accent3, neutral1 and neutral2, as the platform names its palettes. */
    val palettes: List<TonalPalette>
        get() =
            with(materialScheme) {
                // The order fixes each palette's index, from 0 for primary to 4 for neutral
                // variant. Each get builds a new list from the same palettes.
                listOf(primaryPalette, secondaryPalette, tertiaryPalette, neutralPalette, neutralVariantPalette)
            }
}
