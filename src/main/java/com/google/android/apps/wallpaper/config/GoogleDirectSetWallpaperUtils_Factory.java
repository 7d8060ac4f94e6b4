package com.google.android.apps.wallpaper.config;

import com.android.wallpaper.config.Flags;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/**
 * Supplies an `GoogleDirectSetWallpaperUtils` instance with the necessary base
 * `Flags` dependency.
 *
 * <p>This factory utilizes Dagger for dependency injection.
 */
public final class GoogleDirectSetWallpaperUtils_Factory implements Provider<GoogleDirectSetWallpaperUtils> {
  public Provider<Flags> baseFlagsProvider;

  @Override
  public GoogleDirectSetWallpaperUtils get() {
    // Each get() returns a new utils object holding whatever Flags the provider supplies.
    Flags baseFlags = baseFlagsProvider.get();
    GoogleDirectSetWallpaperUtils instance = new GoogleDirectSetWallpaperUtils();
    instance.baseFlags = baseFlags;
    // Orders the baseFlags write before the instance reference is returned.
    VarHandle.storeStoreFence();
    return instance;
  }
}
