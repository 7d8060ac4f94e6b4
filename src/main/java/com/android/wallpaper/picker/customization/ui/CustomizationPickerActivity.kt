package com.android.wallpaper.picker.customization.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.Screen
import com.android.wallpaper.module.LargeScreenMultiPanesChecker
import com.android.wallpaper.picker.category.ui.view.CategoriesFragment
import com.android.wallpaper.picker.compose.ComposeTracingStartable
import com.android.wallpaper.picker.customization.ui.binder.bindWallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.util.DisplayUtils
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/** The launcher screen: the customization options of the lock screen and of the home screen. */
class CustomizationPickerActivity : Hilt_CustomizationPickerActivity() {
    lateinit var colorUpdateViewModel: ColorUpdateViewModel
    lateinit var composeTracingStartable: ComposeTracingStartable
    lateinit var displayUtils: DisplayUtils
    lateinit var logger: ThemesUserEventLogger
    lateinit var multiPanesChecker: LargeScreenMultiPanesChecker
    lateinit var customizationOptionViewUtil: CustomizationOptionViewUtil
    private val customizationPickerViewModel by viewModels<CustomizationPickerViewModel2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customization_picker)
        val options = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The options hide while a screen of the back stack (categories, wallpapers) covers them.
        supportFragmentManager.addOnBackStackChangedListener {
            options.isVisible = supportFragmentManager.backStackEntryCount == 0
        }
        val data = CustomizationOptionsData()
        mapOf(
                Screen.LOCK_SCREEN to R.id.lock_customization_option_container,
                Screen.HOME_SCREEN to R.id.home_customization_option_container,
            )
            .forEach { (screen, containerId) ->
                val container = requireViewById<LinearLayout>(containerId)
                customizationOptionViewUtil
                    .getOptionEntries(data, screen, container, layoutInflater)
                    .forEach { (_, entry) ->
                        container.addView(entry)
                        if (entry is WallpaperPickerEntry) {
                            lifecycleScope.launch {
                                bindWallpaperPickerEntry(
                                    this@CustomizationPickerActivity,
                                    customizationPickerViewModel,
                                    entry,
                                    expandPrimaryHeader = {},
                                    navigateToWallpaperCategoriesScreen = { navigateToWallpaperCategoriesScreen() },
                                )
                            }
                        }
                    }
            }
    }

    /** Shows the wallpaper categories over the options; back returns to them. */
    private fun navigateToWallpaperCategoriesScreen() {
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, CategoriesFragment())
            .addToBackStack(null)
            .commit()
    }
}
