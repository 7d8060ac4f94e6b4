/*
 * Builds the picker summary from a shape option and a style: the shape label and the style name,
 * each kept only when its flag is set, are joined through a string resource when both are
 * non-empty, or else used alone. The shape option's payload is cast to ShapeIconViewModel for the
 * result.
 */
package com.android.customization.picker.icon.ui.viewmodel

import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import com.google.android.apps.wallpaper.R

/**
 * Returns the summary element determined by the currently previewing/applied icon style and shape
 * options.
 */
val AppIconPickerViewModel.iconStyleAndShapeSummary:
    suspend (OptionItemViewModel2<*>, IconStyle?, List<IconStyleModel>, Boolean, Boolean) -> AppIconPickerSummaryViewModel2
    get() =
        { shape, style, list, showStyle, showShape ->
            val description =
                if (showShape) {
                    // An empty string here drops the shape from the final text.
                    shape.text.asString(applicationContext)
                } else {
                    ""
                }
            val styleModel = list.firstOrNull { it.iconStyle == style }
            val styleName =
                styleModel
                    ?.let {
                        // The style model is still returned below when showStyle is false; only
                        // its name is hidden.
                        if (showStyle) {
                            applicationContext.getString(it.iconStyle.nameResId)
                        } else {
                            null
                        }
                    }
            val finalDescription =
                if (description.isNotEmpty() && !styleName.isNullOrEmpty()) {
                    // The resource gets the style name first, then the shape label.
                    applicationContext.getString(
                        R.string.app_icons_description,
                        styleName,
                        description,
                    )
                } else if (!styleName.isNullOrEmpty()) {
                    styleName
                } else {
                    // This is empty when neither part is shown or the style is not in the list.
                    description
                }
            AppIconPickerSummaryViewModel2(
                description = Text.Loaded(finalDescription),
                iconShape = shape.payload as ShapeIconViewModel,
                iconStyleModel = styleModel,
            )
        }
