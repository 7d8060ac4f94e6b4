/*
 * Each get() wraps the default-util provider's current value in a new
 * ThemePickerCustomizationOptionUtil. A value of another type makes the cast throw
 * ClassCastException.
 */
package com.android.wallpaper.customization.ui.util;

import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil;

import dagger.internal.Provider;

public final class ThemePickerCustomizationOptionUtil_Factory implements Provider {
    public Provider defaultCustomizationOptionUtilProvider;

    @Override
    public final Object get() {
        return new ThemePickerCustomizationOptionUtil(
                (DefaultCustomizationOptionUtil) defaultCustomizationOptionUtilProvider.get());
    }
}
