package com.android.customization.picker.color.data.util;

import android.app.ThemeManager;
import android.content.Context;
import com.android.systemui.shared.settings.data.repository.SecureSettingsRepository;

import dagger.internal.Provider;

public final class MaterialColorsGenerator_Factory implements Provider {
    public Provider applicationContextProvider;
    public Provider themeManagerProvider;
    public Provider secureSettingsRepositoryProvider;

    @Override
    public final Object get() {
        return new MaterialColorsGenerator((Context) applicationContextProvider.get(), (ThemeManager) themeManagerProvider.get(), (SecureSettingsRepository) secureSettingsRepositoryProvider.get());
    }
}
