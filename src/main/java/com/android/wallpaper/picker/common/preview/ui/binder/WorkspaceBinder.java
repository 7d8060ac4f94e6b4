/*
 * Declares the contract for binding a workspace preview view to the picker and color-update view
 * models for a given screen and display type.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.model.wallpaper.DeviceDisplayType;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2;

public interface WorkspaceBinder {
    /**
     * Implementations get the target view directly, unlike WorkspaceCallbackBinder, which receives
     * a Message instead of a view.
     */
    void bind(View view,
            CustomizationPickerViewModel2 customizationPickerViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            DeviceDisplayType deviceDisplayType,
            LifecycleOwner viewLifecycleOwner,
            GoogleClockViewFactory clockViewFactory);
}
