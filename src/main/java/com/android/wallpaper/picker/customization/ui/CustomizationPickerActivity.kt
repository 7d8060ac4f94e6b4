package com.android.wallpaper.picker.customization.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory
import com.android.wallpaper.model.Screen
import com.android.wallpaper.module.LargeScreenMultiPanesChecker
import com.android.wallpaper.picker.category.ui.view.CategoriesFragment
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceCallbackBinder
import com.android.wallpaper.picker.compose.ComposeTracingStartable
import com.android.wallpaper.picker.customization.ui.binder.CustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.util.DisplayUtils
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/**
 * The launcher screen: the customization options of the lock screen and of the home screen, the
 * toolbar, and the floating sheet of the selected option.
 */
class CustomizationPickerActivity : Hilt_CustomizationPickerActivity() {
    lateinit var colorUpdateViewModel: ColorUpdateViewModel
    lateinit var composeTracingStartable: ComposeTracingStartable
    lateinit var displayUtils: DisplayUtils
    lateinit var logger: ThemesUserEventLogger
    lateinit var multiPanesChecker: LargeScreenMultiPanesChecker
    lateinit var customizationOptionViewUtil: CustomizationOptionViewUtil
    lateinit var customizationOptionsBinder: CustomizationOptionsBinder
    lateinit var toolbarBinder: ToolbarBinder
    lateinit var clockViewFactory: ThemePickerClockViewFactory
    lateinit var workspaceCallbackBinder: WorkspaceCallbackBinder
    private val customizationPickerViewModel by viewModels<CustomizationPickerViewModel2>()
    private var customizationOptionsBinding: CustomizationOptionsBinder.CustomizationOptionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customization_picker)
        val rootView = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The options hide while a screen of the back stack (categories, wallpapers) covers them.
        supportFragmentManager.addOnBackStackChangedListener {
            rootView.isVisible = supportFragmentManager.backStackEntryCount == 0
        }
        val optionsViewModel = customizationPickerViewModel.customizationOptionsViewModel
        toolbarBinder.bind(requireViewById(R.id.toolbar), optionsViewModel, colorUpdateViewModel, this) {
            navigateBack()
        }
        // Back with a sheet open closes the sheet.
        val closeSheet = onBackPressedDispatcher.addCallback(this, false) { optionsViewModel.selectOption(null) }
        lifecycleScope.launch { optionsViewModel.selectedOption.collect { closeSheet.isEnabled = it != null } }

        val data = CustomizationOptionsData()
        val (lockScreenOptions, homeScreenOptions) =
            listOf(
                    Screen.LOCK_SCREEN to R.id.lock_customization_option_container,
                    Screen.HOME_SCREEN to R.id.home_customization_option_container,
                )
                .map { (screen, containerId) ->
                    val container = requireViewById<LinearLayout>(containerId)
                    customizationOptionViewUtil
                        .getOptionEntries(data, screen, container, layoutInflater)
                        .onEach { (_, entry) -> container.addView(entry) }
                }
        val floatingSheetViews =
            customizationOptionViewUtil.initFloatingSheet(
                data,
                requireViewById<FrameLayout>(R.id.floating_sheet_container),
                layoutInflater,
            )
        customizationOptionsBinding =
            customizationOptionsBinder.bind(
                data,
                rootView,
                lockScreenOptions,
                homeScreenOptions,
                floatingSheetViews,
                customizationPickerViewModel,
                colorUpdateViewModel,
                this,
                { navigateToWallpaperCategoriesScreen() },
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        customizationOptionsBinder.bindDiscardChangesDialog(optionsViewModel, this, this)
    }

    override fun onDestroy() {
        customizationOptionsBinding?.onDestroy()
        super.onDestroy()
    }

    /** Closes the open sheet; with none open, leaves the picker. */
    private fun navigateBack() {
        val optionsViewModel = customizationPickerViewModel.customizationOptionsViewModel
        if (optionsViewModel.selectedOption.value != null) optionsViewModel.selectOption(null) else finish()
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
