/*
 * A provider that makes a new WallpaperPickerGoogleRotationInitializerFactory on every get call;
 * the holder class gives one shared provider, created when the holder is first loaded.
 */
package com.google.android.apps.wallpaper.category.data.repository;

import dagger.internal.Provider;

public final class WallpaperPickerGoogleRotationInitializerFactory_Factory implements Provider {
  @Override
  public final Object get() {
    return new WallpaperPickerGoogleRotationInitializerFactory();
  }

  public static final class InstanceHolder {
    public static final WallpaperPickerGoogleRotationInitializerFactory_Factory INSTANCE =
        new WallpaperPickerGoogleRotationInitializerFactory_Factory();
  }
}
