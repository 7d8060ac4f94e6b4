/*
 * Reports whether the app icons option is the one currently selected among the theme picker's
 * customization options.
 */
package com.android.customization.picker.icon.ui.binder

import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel

class IsAppIconsSelected : () -> Boolean {
    /**
     * Must be assigned before the first invoke, or reading it throws.
     */
    lateinit var viewModel: ThemePickerCustomizationOptionsViewModel

    override operator fun invoke(): Boolean {
        return viewModel.selectedOption.value ==
            ThemePickerHomeCustomizationOption.APP_ICONS
    }
}
