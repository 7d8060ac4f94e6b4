package com.android.wallpaper.customization.ui.binder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.customization.picker.icon.ui.binder.AppIconFloatingSheetBinder
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.android.customization.picker.clock.ui.binder.ClockFloatingSheetBinder
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.binder.CustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.binder.DefaultCustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2

/**
 * Binds the theme picker's customization options, on top of the wallpaper picker's ones: the
 * entries and the sheet selection come from [defaultCustomizationOptionsBinder], and the contents
 * of the CLOCK and APP_ICONS floating sheets are bound here by their sheet binders, and the App
 * icons entry shows its sheet's summary.
 */
class ThemePickerCustomizationOptionsBinder(
    val defaultCustomizationOptionsBinder: DefaultCustomizationOptionsBinder
) : CustomizationOptionsBinder by defaultCustomizationOptionsBinder {

    override fun bind(
        optionsData: CustomizationOptionsData,
        view: View,
        lockScreenOptions: List<Pair<CustomizationOption, View>>,
        homeScreenOptions: List<Pair<CustomizationOption, View>>,
        floatingSheetViews: Map<CustomizationOption, View>,
        viewModel: CustomizationPickerViewModel2,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        firstAction: (Screen) -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: (Screen) -> Unit,
        sixthAction: () -> Unit,
        iconStyleViewUtil: IconStyleViewUtil?,
        resultLauncher: ActivityResultLauncher<*>?,
    ): CustomizationOptionsBinder.CustomizationOptionsBinding {
        val defaultBinding =
            defaultCustomizationOptionsBinder.bind(
                optionsData,
                view,
                lockScreenOptions,
                homeScreenOptions,
                floatingSheetViews,
                viewModel,
                colorUpdateViewModel,
                lifecycleOwner,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                sixthAction,
                iconStyleViewUtil,
                resultLauncher,
            )
        // The floating sheets' contents: one sheet binder call each.
        val optionsViewModel = viewModel.customizationOptionsViewModel as ThemePickerCustomizationOptionsViewModel
        floatingSheetViews[ThemePickerLockCustomizationOption.CLOCK]?.let {
            ClockFloatingSheetBinder.bind(it, optionsViewModel, colorUpdateViewModel, lifecycleOwner)
        }
        val appIconsSheet = floatingSheetViews[ThemePickerHomeCustomizationOption.APP_ICONS]
        if (appIconsSheet != null && iconStyleViewUtil != null) {
            AppIconFloatingSheetBinder.bind(appIconsSheet, optionsViewModel, colorUpdateViewModel, lifecycleOwner, iconStyleViewUtil)
        }
        // The App icons entry shows the previewed style and shape.
        val appIconsEntry = homeScreenOptions.firstOrNull { it.first == ThemePickerHomeCustomizationOption.APP_ICONS }?.second
        val summaryJob =
            if (appIconsEntry == null || iconStyleViewUtil == null) null
            else lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    var iconHandle: DisposableHandle? = null
                    try {
                        optionsViewModel.appIconPickerViewModel.summary.collect { summary ->
                            appIconsEntry.requireViewById<TextView>(R.id.option_entry_description).text =
                                summary.description.asString(view.context)
                            iconHandle?.dispose()
                            iconHandle =
                                iconStyleViewUtil.bindShapeIconPreview(
                                    appIconsEntry,
                                    summary.iconStyleModel,
                                    summary.iconShape,
                                    colorUpdateViewModel,
                                    { true },
                                    lifecycleOwner,
                                )
                        }
                    } finally {
                        iconHandle?.dispose()
                    }
                }
            }
        return object : CustomizationOptionsBinder.CustomizationOptionsBinding {
            override fun onDestroy() {
                defaultBinding.onDestroy()
                summaryJob?.cancel()
            }
        }
    }
}
