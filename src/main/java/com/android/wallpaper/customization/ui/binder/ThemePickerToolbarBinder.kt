package com.android.wallpaper.customization.ui.binder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.config.Flags
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.binder.DefaultToolbarBinder
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/**
 * Binds the theme picker's toolbar, on top of the wallpaper picker's one: its Apply button shows
 * while a sheet is open, and applies what that sheet previews.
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
        viewModel as ThemePickerCustomizationOptionsViewModel
        val applyButton = toolbarContainer.requireViewById<View>(R.id.apply_button)
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.selectedOption.collect { applyButton.isVisible = it != null } }
                launch {
                    viewModel.onApplyButtonClicked.collect { onApply ->
                        applyButton.isEnabled = onApply != null
                        applyButton.setOnClickListener(
                            onApply?.let { apply ->
                                View.OnClickListener { lifecycleOwner.lifecycleScope.launch { apply() } }
                            }
                        )
                    }
                }
            }
        }
    }
}
