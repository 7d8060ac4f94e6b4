/*
 * Passes every bind and unbind, with unchanged arguments, to the default workspace callback
 * binder. It is reached through GoogleWorkspaceCallbackBinder, so both wrappers add no handling of
 * their own to the callback message from the rendered preview.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.android.customization.picker.color.data.util.MaterialColorsGenerator;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

/** The theme picker's preview callbacks, on top of the wallpaper picker's ones. */
public final class ThemePickerWorkspaceCallbackBinder implements WorkspaceCallbackBinder {
    public Context context;
    /**
     * Must be set before the first bind or unbind, since both calls go through it.
     */
    public DefaultWorkspaceCallbackBinder defaultWorkspaceCallbackBinder;
    public MaterialColorsGenerator materialColorsGenerator;
    public Flags baseFlags;

    @Override
    public final void bind(
            Message message,
            CustomizationOptionsViewModel customizationOptionsViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            GoogleClockViewFactory clockViewFactory,
            LifecycleOwner viewLifecycleOwner) {
        // The message is the callback that the preview renderer returned alongside its surface
        // package.
        defaultWorkspaceCallbackBinder.bind(message, customizationOptionsViewModel,
                colorUpdateViewModel, screen, clockViewFactory, viewLifecycleOwner);
    }

    @Override
    public final void unbind() {
        // This runs on the view's lifecycle destroy, even when bind was never called for that
        // preview.
        defaultWorkspaceCallbackBinder.unbind();
    }
}
