package com.android.customization.picker.color.data.repository;

import android.content.Context;

import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorProvider;

import dagger.internal.Provider;

public final class ColorPickerRepositoryImpl_Factory implements Provider {
    public Provider appContextProvider;
    public Provider colorManagerProvider;
    public Provider themeManagerProvider;
    public Provider wallpaperPreferencesProvider;
    public Provider clientProvider;
    public Provider baseFlagsProvider;
    public Provider colorProvider;

    @Override
    public final Object get() {
        return new ColorPickerRepositoryImpl(
                (Context) appContextProvider.get(),
                (ColorCustomizationManager) colorManagerProvider.get(),
                (ColorProvider) colorProvider.get());
    }
}
