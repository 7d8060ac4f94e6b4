/*
 * Keeps a label text and modifier so SectionLabel can be drawn from a composable call with no
 * arguments.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class WallpapersScreenContentSectionLabelLambda(
    private val text: String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        SectionLabel(text = text, modifier = modifier)
    }
}
