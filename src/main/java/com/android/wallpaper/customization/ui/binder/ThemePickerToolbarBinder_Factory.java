/*
 * Each get() builds a new ThemePickerToolbarBinder from the two providers' current values, cast to
 * DefaultToolbarBinder and Flags. A value of another type makes its cast throw.
 */
package com.android.wallpaper.customization.ui.binder;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.picker.customization.ui.binder.DefaultToolbarBinder;

import dagger.internal.Provider;

public final class ThemePickerToolbarBinder_Factory implements Provider {
    public Provider defaultToolbarBinderProvider;
    public Provider baseFlagsProvider;

    @Override
    public final Object get() {
        return new ThemePickerToolbarBinder(
                (DefaultToolbarBinder) defaultToolbarBinderProvider.get(),
                (Flags) baseFlagsProvider.get());
    }
}
