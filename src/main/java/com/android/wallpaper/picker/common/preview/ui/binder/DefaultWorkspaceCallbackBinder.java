/*
 * Provides a WorkspaceCallbackBinder whose bind and unbind both return without acting, so callers
 * can run the full bind and unbind cycle with no callback handling.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;

/** Binding logic for the workspace in the preview that does nothing. */
public final class DefaultWorkspaceCallbackBinder implements WorkspaceCallbackBinder {
    /**
     * Every argument, including the Message, is ignored. Nothing is stored, so unbind has nothing
     * to release.
     */
    @Override
    public final void bind(
            Message message,
            CustomizationOptionsViewModel customizationOptionsViewModel,
            ColorUpdateViewModel colorUpdateViewModel,
            Screen screen,
            GoogleClockViewFactory clockViewFactory,
            LifecycleOwner viewLifecycleOwner) {
    }

    @Override
    public final void unbind() {
    }
}
