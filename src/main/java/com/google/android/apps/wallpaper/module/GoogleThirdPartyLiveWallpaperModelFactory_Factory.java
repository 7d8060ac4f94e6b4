/*
 * Builds a GoogleThirdPartyLiveWallpaperModelFactory on each get call, wiring in the application
 * context and the GoogleWallpaperModelFactory from wallpaperModelFactoryProvider. Both provider
 * fields must be set before get is called.
 */
package com.google.android.apps.wallpaper.module;

import android.content.Context;

import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleThirdPartyLiveWallpaperModelFactory_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider wallpaperModelFactoryProvider;

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // The cast requires wallpaperModelFactoryProvider to yield a GoogleWallpaperModelFactory; any
    // other type throws a ClassCastException.
    GoogleWallpaperModelFactory wallpaperModelFactory =
        (GoogleWallpaperModelFactory) wallpaperModelFactoryProvider.get();
    GoogleThirdPartyLiveWallpaperModelFactory factory = new GoogleThirdPartyLiveWallpaperModelFactory();
    factory.context = context;
    factory.wallpaperModelFactory = wallpaperModelFactory;
    VarHandle.storeStoreFence();
    return factory;
  }
}
