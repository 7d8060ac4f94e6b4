package com.android.wallpaper.picker.customization.ui

import android.os.Bundle
import android.widget.LinearLayout
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.Screen
import com.android.wallpaper.module.LargeScreenMultiPanesChecker
import com.android.wallpaper.picker.compose.ComposeTracingStartable
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.util.DisplayUtils
import com.google.android.apps.wallpaper.R

/** The launcher screen: the customization options of the lock screen and of the home screen. */
class CustomizationPickerActivity : Hilt_CustomizationPickerActivity() {
    lateinit var colorUpdateViewModel: ColorUpdateViewModel
    lateinit var composeTracingStartable: ComposeTracingStartable
    lateinit var displayUtils: DisplayUtils
    lateinit var logger: ThemesUserEventLogger
    lateinit var multiPanesChecker: LargeScreenMultiPanesChecker
    lateinit var customizationOptionViewUtil: CustomizationOptionViewUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customization_picker)
        val data = CustomizationOptionsData()
        mapOf(
                Screen.LOCK_SCREEN to R.id.lock_customization_option_container,
                Screen.HOME_SCREEN to R.id.home_customization_option_container,
            )
            .forEach { (screen, containerId) ->
                val container = requireViewById<LinearLayout>(containerId)
                customizationOptionViewUtil
                    .getOptionEntries(data, screen, container, layoutInflater)
                    .forEach { (_, entry) -> container.addView(entry) }
            }
    }
}
