/*
 * Binds a preview card's workspace by passing every argument straight to the default workspace
 * binder. That binder renders the screen's preview onto the card's surface and wires the preview's
 * callbacks.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.model.Screen;
import com.android.wallpaper.model.wallpaper.DeviceDisplayType;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2;
import com.android.wallpaper.util.DisplayUtils;

/** Binds the theme picker's workspace of the previews, on top of the wallpaper picker's one. */
public final class ThemePickerWorkspaceBinder implements WorkspaceBinder {
    /**
     * Must be set before bind is called; bind goes through this field.
     */
    public DefaultWorkspaceBinder defaultWorkspaceBinder;
    public DisplayUtils displayUtils;
    public Flags baseFlags;

    @Override
    public void bind(View view,
            CustomizationPickerViewModel2 customizationPickerViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            DeviceDisplayType deviceDisplayType,
            LifecycleOwner viewLifecycleOwner,
            GoogleClockViewFactory clockViewFactory) {
        // The arguments are passed in the order of this method's own parameters.
        // DefaultWorkspaceBinder.bind takes the lifecycle owner before the clock view factory, so
        // swapping those two would not compile.
        defaultWorkspaceBinder.bind(view, customizationPickerViewModel, colorUpdateViewModel,
                screen, deviceDisplayType, viewLifecycleOwner, clockViewFactory);
    }
}
