/*
 * Builds a WallpaperPreviewRepository holding three pairs, each a private mutable flow and a
 * read-only view of it. The wallpaper model starts at null. The two tooltip flags start from
 * shared preferences, which are read once here, so the flows begin with the values stored at the
 * time of this get() call.
 */
package com.android.wallpaper.picker.preview.data.repository;

import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WallpaperPreviewRepository_Factory implements Provider {
    public Provider preferencesProvider;

    @Override
    public final Object get() {
        DefaultGoogleWallpaperPreferences defaultGoogleWallpaperPreferences = (DefaultGoogleWallpaperPreferences) this.preferencesProvider.get();
        WallpaperPreviewRepository wallpaperPreviewRepository = new WallpaperPreviewRepository();
        wallpaperPreviewRepository.preferences = defaultGoogleWallpaperPreferences;
        // The model stays null until something writes to _wallpaperModel.
        MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
        wallpaperPreviewRepository._wallpaperModel = MutableStateFlow;
        // asStateFlow gives callers a view they cannot write, so all updates must go through the
        // underscore field.
        wallpaperPreviewRepository.wallpaperModel = FlowKt.asStateFlow(MutableStateFlow);
        // A missing key reads as false, so when nothing is stored yet the small preview tooltip
        // counts as not yet shown.
        MutableStateFlow MutableStateFlow2 = StateFlowKt.MutableStateFlow(Boolean.valueOf(defaultGoogleWallpaperPreferences.sharedPrefs.getBoolean("has_small_preview_tooltip_been_shown", false)));
        wallpaperPreviewRepository._hasSmallPreviewTooltipBeenShown = MutableStateFlow2;
        wallpaperPreviewRepository.hasSmallPreviewTooltipBeenShown = FlowKt.asStateFlow(MutableStateFlow2);
        // The full preview flag follows the same rule under its own key and defaults to false when
        // the key is absent.
        MutableStateFlow MutableStateFlow3 = StateFlowKt.MutableStateFlow(Boolean.valueOf(defaultGoogleWallpaperPreferences.sharedPrefs.getBoolean("has_full_preview_tooltip_been_shown", false)));
        wallpaperPreviewRepository._hasFullPreviewTooltipBeenShown = MutableStateFlow3;
        wallpaperPreviewRepository.hasFullPreviewTooltipBeenShown = FlowKt.asStateFlow(MutableStateFlow3);
        return wallpaperPreviewRepository;
    }
}
