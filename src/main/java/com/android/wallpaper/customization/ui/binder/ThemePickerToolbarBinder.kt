/*
 * Runs the default toolbar binding, then takes over the Apply button while lifecycleOwner is
 * STARTED. The selected option is mapped to the onApply flow of the clock or app-icon picker, and
 * any other option is mapped to a single null. Each value from that flow sets the button's
 * visibility, enabled state and click listener in one pass.
 */
package com.android.wallpaper.customization.ui.binder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.config.Flags
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.binder.DefaultToolbarBinder
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Binds the theme picker's toolbar, on top of the wallpaper picker's one: while a sheet is open,
 * its Apply applies what the sheet previews, and is enabled while the sheet has something to apply.
 */
class ThemePickerToolbarBinder(
    val defaultToolbarBinder: DefaultToolbarBinder,
    val baseFlags: Flags,
) : ToolbarBinder by defaultToolbarBinder {
    override fun bind(
        toolbarContainer: ConstraintLayout,
        viewModel: CustomizationOptionsViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        onNavigateBack: () -> Unit,
    ) {
        defaultToolbarBinder.bind(toolbarContainer, viewModel, colorUpdateViewModel, lifecycleOwner, onNavigateBack)
        // Throws ClassCastException when given any other options view model type.
        val optionsViewModel = viewModel as ThemePickerCustomizationOptionsViewModel
        val applyButton = toolbarContainer.requireViewById<View>(R.id.apply_button)
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                optionsViewModel.selectedOption
                    .flatMapLatest {
                        when (it) {
                            ThemePickerLockCustomizationOption.CLOCK -> optionsViewModel.clockPickerViewModel.onApply
                            ThemePickerHomeCustomizationOption.APP_ICONS -> optionsViewModel.appIconPickerViewModel.onApply
                            else -> flowOf(null)
                        }
                    }
                    .collect { onApply ->
                        applyButton.isVisible = optionsViewModel.selectedOption.value != null
                        // The visibility line above reads selectedOption.value, so an option
                        // mapped to flowOf(null) still shows the button, only disabled.
                        applyButton.isEnabled = onApply != null
                        // Passing null clears the listener left by a previous option. A click runs
                        // apply in a coroutine on the lifecycle scope, which drops it if the
                        // lifecycle is destroyed.
                        applyButton.setOnClickListener(
                            onApply?.let { apply -> View.OnClickListener { lifecycleOwner.lifecycleScope.launch { apply() } } }
                        )
                    }
            }
        }
    }
}
