/*
 * Each get() returns a new LiveWallpapersClientImpl with its context and model factory assigned
 * from the providers.
 */
package com.android.wallpaper.picker.category.client;

import com.google.android.apps.wallpaper.module.GoogleThirdPartyLiveWallpaperModelFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class LiveWallpapersClientImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider thirdPartyLiveWallpaperModelFactoryProvider;

  @Override
  public final Object get() {
    LiveWallpapersClientImpl client = new LiveWallpapersClientImpl();
    client.context = contextProvider.get();
    client.thirdPartyLiveWallpaperModelFactory =
        (GoogleThirdPartyLiveWallpaperModelFactory) thirdPartyLiveWallpaperModelFactoryProvider.get();
    // The fence orders both field writes before the reference is published, so other threads see
    // the fields set.
    VarHandle.storeStoreFence();
    return client;
  }
}
