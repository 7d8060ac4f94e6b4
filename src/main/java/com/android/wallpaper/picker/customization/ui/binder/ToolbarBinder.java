/*
 * Declares how a toolbar container is bound to the option and color view models for a lifecycle,
 * with onNavigateBack as the callback the implementation receives for back navigation.
 */
package com.android.wallpaper.picker.customization.ui.binder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ToolbarBinder {
   void bind(ConstraintLayout toolbarContainer, CustomizationOptionsViewModel viewModel, ColorUpdateViewModel colorUpdateViewModel, LifecycleOwner lifecycleOwner, Function0<Unit> onNavigateBack);
}
