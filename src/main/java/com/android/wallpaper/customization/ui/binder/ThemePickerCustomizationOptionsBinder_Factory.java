/*
 * Each get() builds a new ThemePickerCustomizationOptionsBinder around the default-binder
 * provider's current value. The cast throws ClassCastException if that provider yields another
 * type.
 */
package com.android.wallpaper.customization.ui.binder;

import com.android.wallpaper.picker.customization.ui.binder.DefaultCustomizationOptionsBinder;

import dagger.internal.Provider;

public final class ThemePickerCustomizationOptionsBinder_Factory implements Provider {
    public Provider defaultCustomizationOptionsBinderProvider;

    @Override
    public final Object get() {
        return new ThemePickerCustomizationOptionsBinder(
                (DefaultCustomizationOptionsBinder) defaultCustomizationOptionsBinderProvider.get());
    }
}
