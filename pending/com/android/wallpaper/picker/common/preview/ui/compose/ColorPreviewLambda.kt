/*
 * Wraps the color preview composable as a callable object. Invoking it builds a Material color
 * scheme from the selected color option's seed colors, the dark-mode flag and the style. It then
 * renders the preview content inside that theme. The states are read during composition, so a
 * change to any of them recomposes the preview and rebuilds the scheme.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.android.customization.model.color.ColorOption
import com.android.customization.picker.color.ui.compose.ColorPreviewTheme
import com.android.customization.picker.color.ui.compose.getColorScheme
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.util.DisplayUtils
import kotlinx.coroutines.CoroutineScope

internal class ColorPreviewLambda(
    private val colorOption: State<ColorOption?>,
    private val isDarkState: MutableState<Boolean>,
    private val styleState: State<Int?>,
    private val scope: CoroutineScope,
    private val model: ThemePickerCustomizationOptionsViewModel,
    private val utils: DisplayUtils,
    private val sharedState: MutableState<Offset>,
) {

    @Composable
    operator fun invoke() {
        // Reading the three states here subscribes this composition to them and supplies the keys
        // for remember.
        val value = colorOption.value
        val isDark = isDarkState.value
        val style = styleState.value
        // Rebuilds the dynamic scheme only when the option, dark mode or style changes.
        val dynamicScheme =
            remember(value, isDark, style) {
                // The block reads the states again instead of using the captured values. Because
                // the keys were taken in the same composition, both give the same values when the
                // block runs.
                val colorOption = colorOption.value
                if (colorOption != null) {
                    val colorSeed = colorOption.mSeedColors
                    val isDarkTheme = isDarkState.value
                    // An explicit style state overrides the option's own style, and when the style
                    // state is null the option's mStyle is used.
                    com.android.systemui.monet.ColorScheme(
                            colorSeed,
                            isDarkTheme,
                            styleState.value ?: colorOption.mStyle,
                        )
                        .materialScheme
                } else {
                    null
                }
            }
        val colorScheme =
            if (dynamicScheme != null) {
                getColorScheme(dynamicScheme)
            } else {
                null
            }
        // With no selected option, the scheme stays null and the ambient MaterialTheme colors are
        // used, so the preview still renders.
        val colors = colorScheme ?: MaterialTheme.colorScheme
        ColorPreviewTheme(colors) {
            ColorPreviewContent(
                model = model,
                scope = scope,
                utils = utils,
                sharedState = sharedState,
            )
        }
    }
}
