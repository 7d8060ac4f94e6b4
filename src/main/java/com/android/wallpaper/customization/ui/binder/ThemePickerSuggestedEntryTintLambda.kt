package com.android.wallpaper.customization.ui.binder

import com.android.wallpaper.picker.customization.ui.view.PackThemeSuggestedChip

/**
 * Applies a color to the chip. Kind 0 tints the chip background; any other kind tints the
 * cancel button, the icon background and the text.
 */
class ThemePickerSuggestedEntryTintLambda(private val kind: Byte) : Function1<kotlin.Int, kotlin.Unit> {
    /**
     * Must be assigned before the first invoke, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chip: PackThemeSuggestedChip

    override fun invoke(color: Int) {
        // Only 0 selects the chip background. Every other value, including negatives, tints the
        // other three parts.
        when (kind.toInt()) {
            0 -> {
                chip.suggestedChip.background.setTint(color)
            }
            else -> {
                chip.cancelButton.drawable.setTint(color)
                chip.icon.background.setTint(color)
                chip.suggestedChipText.setTextColor(color)
            }
        }
    }
}
