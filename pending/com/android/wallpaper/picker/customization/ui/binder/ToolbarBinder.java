package com.android.wallpaper.picker.customization.ui.binder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import com.android.wallpaper.picker.customization.ui.CustomizationPickerFragment$$ExternalSyntheticLambda0;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

/**
 * Binds the toolbar container to the options and color view models. onNavigateBack runs the
 * caller's back action.
 */
public interface ToolbarBinder {
   void bind(ConstraintLayout toolbarContainer, CustomizationOptionsViewModel viewModel, ColorUpdateViewModel colorUpdateViewModel, FragmentViewLifecycleOwner lifecycleOwner, CustomizationPickerFragment$$ExternalSyntheticLambda0 onNavigateBack);
}
