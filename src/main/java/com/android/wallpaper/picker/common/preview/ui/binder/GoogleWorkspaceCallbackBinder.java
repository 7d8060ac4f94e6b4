/*
 * Hands every bind and unbind, with unchanged arguments, to the theme picker's callback binder,
 * which in turn hands them to the default one. Through this chain, the callback message from
 * DefaultWorkspaceBinder's render result reaches DefaultWorkspaceCallbackBinder.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

/** The app's preview callbacks: the theme picker's ones. */
public final class GoogleWorkspaceCallbackBinder implements WorkspaceCallbackBinder {
    /**
     * Must be set before the first bind or unbind, since both calls go through it.
     */
    public ThemePickerWorkspaceCallbackBinder themePickerWorkspaceCallbackBinder;

    @Override
    public final void bind(
            Message message,
            CustomizationOptionsViewModel customizationOptionsViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            GoogleClockViewFactory clockViewFactory,
            LifecycleOwner viewLifecycleOwner) {
        themePickerWorkspaceCallbackBinder.bind(message, customizationOptionsViewModel,
                colorUpdateViewModel, screen, clockViewFactory, viewLifecycleOwner);
    }

    @Override
    public final void unbind() {
        // DefaultWorkspaceBinder calls this when the view's lifecycle is destroyed, after it has
        // released the surface package.
        themePickerWorkspaceCallbackBinder.unbind();
    }
}
