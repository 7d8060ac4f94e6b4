/*
 * get() returns a new ThemePickerSuggestedEntryBinder on every call. InstanceHolder holds one
 * shared factory, created when the holder class is first used.
 */
package com.android.wallpaper.customization.ui.binder;

import dagger.internal.Provider;

public final class ThemePickerSuggestedEntryBinder_Factory implements Provider {
    @Override
    public final Object get() {
        return new ThemePickerSuggestedEntryBinder();
    }

    public static final class InstanceHolder {
        public static final ThemePickerSuggestedEntryBinder_Factory INSTANCE =
                new ThemePickerSuggestedEntryBinder_Factory();
    }
}
