/*
 * Builds the color choices in a fixed order: home wallpaper seeds, then lock wallpaper seeds the
 * home lacks, then presets from the stub package. With monet off there are none. Indices count
 * within each source.
 */
package com.android.customization.model.color

import android.app.WallpaperColors
import android.content.Context
import com.android.customization.model.ResourcesApkProviderImpl
import com.android.systemui.monet.Style

/**
 * Offers the system color choices: the seed colors of the home and lock wallpapers, then the
 * preset bundles that the themes stub package ships (string-array "color_bundles" naming each
 * bundle, integer "color_seed_NAME" holding its seed).
 */
class ColorProvider(
    private val context: Context,
    private val stubApkProvider: ResourcesApkProviderImpl,
    private val isMonetEnabled: Boolean,
) {
    /**
     * Lock seeds equal to a home seed are dropped before indexing. Home A, B and lock B, C give
     * home A at 0, B at 1 and lock C at 0.
     */
    fun fetch(homeWallpaperColors: WallpaperColors?, lockWallpaperColors: WallpaperColors?): List<ColorOption> {
        if (!isMonetEnabled) return emptyList()
        val homeSeeds = seeds(homeWallpaperColors)
        return wallpaperOptions(homeSeeds, ColorOption.SOURCE_HOME_WALLPAPER) +
            wallpaperOptions(seeds(lockWallpaperColors) - homeSeeds.toSet(), ColorOption.SOURCE_LOCK_WALLPAPER) +
            presetOptions()
    }

    /**
     * Null colors give an empty list. Missing secondary or tertiary colors are skipped, and a
     * repeated color keeps its first position.
     */
    private fun seeds(colors: WallpaperColors?): List<Int> =
        listOfNotNull(colors?.primaryColor, colors?.secondaryColor, colors?.tertiaryColor)
            .map { it.toArgb() }
            .distinct()

    /**
     * Masking drops the alpha byte, so 0xFF3366CC is titled #3366CC.
     */
    private fun wallpaperOptions(seeds: List<Int>, source: String) =
        seeds.mapIndexed { index, seed ->
            ColorOption(String.format("#%06X", seed and 0xFFFFFF), seed, Style.TONAL_SPOT, source, index)
        }

    private fun presetOptions(): List<ColorOption> {
        val resources = stubApkProvider.resources ?: return emptyList()
        val bundlesId = stubApkProvider.getItemResourceId("color_bundles", "array")
        if (bundlesId == 0) return emptyList()
        // The index is the bundle's position in the array, so a name without a seed leaves a gap:
        // a, b, c with b unseeded give 0 and 2.
        return resources.getStringArray(bundlesId).mapIndexedNotNull { index, name ->
            val seedId = stubApkProvider.getItemResourceId("color_seed_$name", "integer")
            if (seedId == 0) {
                null
            } else {
                ColorOption(name, resources.getInteger(seedId), Style.TONAL_SPOT, ColorOption.SOURCE_PRESET, index)
            }
        }
    }
}
