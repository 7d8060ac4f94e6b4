/*
 * Builds a GoogleWallpaperModelFactory on each get() call and sets its effects controller from the
 * injected provider.
 */
package com.google.android.apps.wallpaper.util.converter;

import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/** Builds the wallpaper model factory around the shared cinematic effects controller. */
public final class GoogleWallpaperModelFactory_Factory implements Provider {
  /**
   * Must be assigned before get() runs.
   */
  public Provider effectsControllerProvider;

  @Override
  public final Object get() {
    GoogleWallpaperModelFactory factory = new GoogleWallpaperModelFactory();
    factory.effectsController = (CinematicEffectsController) effectsControllerProvider.get();
    // Orders the controller write ahead of any later store that publishes the factory.
    VarHandle.storeStoreFence();
    return factory;
  }
}
