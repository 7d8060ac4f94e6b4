package com.android.wallpaper.picker.customization.ui.binder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;
import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Binds the picker's toolbar of the wallpaper picker; one instance serves the whole app. */
public final class DefaultToolbarBinder implements ToolbarBinder {
    @Override
    public void bind(ConstraintLayout toolbarContainer, CustomizationOptionsViewModel viewModel, ColorUpdateViewModel colorUpdateViewModel, LifecycleOwner lifecycleOwner, Function0<Unit> onNavigateBack) {
        // The toolbar's navigation button runs the screen's back action.
        toolbarContainer.findViewById(R.id.nav_button).setOnClickListener(v -> onNavigateBack.invoke());
    }
}
