package com.android.customization.module.logging;

import android.app.WallpaperManager;
import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.grid.DefaultShapeGridManager;
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl;
import com.android.customization.picker.icon.data.repository.IconStyleRepository;
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.module.WallpaperPreferences;

import dagger.internal.Provider;

public final class ThemesUserEventLoggerImpl_Factory implements Provider {
    public Provider preferencesProvider;
    public Provider wallpaperManagerProvider;
    public Provider baseFlagsProvider;
    public Provider colorManagerProvider;
    public Provider shapeGridManagerProvider;
    public Provider iconStyleRepositoryProvider;
    public Provider clockPickerRepositoryProvider;
    public Provider customizationProviderClientProvider;
    public Provider appSessionIdProvider;
    public Provider sysUiStatsLoggerFactoryProvider;

    @Override
    public final Object get() {
        return new ThemesUserEventLoggerImpl((WallpaperPreferences) preferencesProvider.get(), (WallpaperManager) wallpaperManagerProvider.get(), (Flags) baseFlagsProvider.get(), (ColorCustomizationManager) colorManagerProvider.get(), (DefaultShapeGridManager) shapeGridManagerProvider.get(), (IconStyleRepository) iconStyleRepositoryProvider.get(), (ClockPickerRepositoryImpl) clockPickerRepositoryProvider.get(), (CustomizationProviderClient) customizationProviderClientProvider.get(), (AppSessionIdImpl) appSessionIdProvider.get(), (SysUiStatsLoggerFactoryImpl) sysUiStatsLoggerFactoryProvider.get());
    }
}
