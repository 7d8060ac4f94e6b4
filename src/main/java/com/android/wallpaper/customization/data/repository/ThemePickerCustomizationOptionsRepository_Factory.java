/*
 * Each get() builds a new ThemePickerCustomizationOptionsRepository from the preferences
 * provider's current value. The cast throws ClassCastException when that provider yields a
 * different type.
 */
package com.android.wallpaper.customization.data.repository;

import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import dagger.internal.Provider;

public final class ThemePickerCustomizationOptionsRepository_Factory implements Provider {
    public Provider appContextProvider;
    public Provider flagsProvider;
    public Provider preferencesProvider;

    @Override
    public final Object get() {
        return new ThemePickerCustomizationOptionsRepository(
                (DefaultGoogleWallpaperPreferences) preferencesProvider.get());
    }
}
