/*
 * Wraps a fixed Color as a ColorProducer, so every invoke returns the color given at construction.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

private class SkeletonShadeTileLabelColorProducer(
    private val color: `Color`,
) : ColorProducer {
    override fun invoke(): `Color` = color
}
