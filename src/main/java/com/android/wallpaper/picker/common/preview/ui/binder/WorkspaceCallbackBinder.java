/*
 * Declares a paired bind and unbind for workspace preview callbacks, where binding starts from an
 * android.os.Message together with options and color view models.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

public interface WorkspaceCallbackBinder {
    void bind(Message message,
            CustomizationOptionsViewModel customizationOptionsViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            GoogleClockViewFactory clockViewFactory,
            LifecycleOwner viewLifecycleOwner);

    /**
     * Pairs with bind so that an implementation can release whatever bind set up.
     * DefaultWorkspaceCallbackBinder does nothing in either method.
     */
    void unbind();
}
