/*
 * Builds a new StaticWallpaperPreviewViewModel.Factory on each get call. The interactor, displays
 * provider, application context and preferences come from the injected providers, and the
 * background dispatcher is always Dispatchers.IO.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel;

import com.android.wallpaper.module.WallpaperPreferences;
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor;
import com.android.wallpaper.util.DisplaysProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

/** Builds what a static wallpaper preview view model is made from; decoding runs on IO. */
public final class StaticWallpaperPreviewViewModel_Factory_Factory implements Provider {
    /**
     * All four providers must be assigned before get is called, or get throws on the first one
     * left null.
     */
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider displaysProvider;
    public Provider interactorProvider;
    public Provider wallpaperPreferencesProvider;

    @Override
    public final Object get() {
        // No instance is cached; each call returns a fresh factory.
        StaticWallpaperPreviewViewModel.Factory factory = new StaticWallpaperPreviewViewModel.Factory();
        factory.interactor = (WallpaperPreviewInteractor) interactorProvider.get();
        factory.bgDispatcher = Dispatchers.getIO();
        factory.displaysProvider = (DisplaysProvider) displaysProvider.get();
        factory.context = contextProvider.get();
        factory.wallpaperPreferences = (WallpaperPreferences) wallpaperPreferencesProvider.get();
        return factory;
    }
}
