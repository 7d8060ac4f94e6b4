package com.google.android.apps.wallpaper.util.converter;

import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

import dagger.internal.Provider;

/** Each get() builds a model factory that hands the effects controller to live wallpapers. */
public final class GoogleWallpaperModelFactory_Factory implements Provider {
    public Provider effectsControllerProvider;

    @Override
    public Object get() {
        GoogleWallpaperModelFactory factory = new GoogleWallpaperModelFactory();
        factory.effectsController = (CinematicEffectsController) effectsControllerProvider.get();
        return factory;
    }
}
