/*
 * Returns a new RecentWallpaperManagerGoogle bound to the IO dispatcher on each get call. The
 * contextProvider field is never read.
 */
package com.google.android.apps.wallpaper.module;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

public final class RecentWallpaperManagerGoogle_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public Object get() {
    return new RecentWallpaperManagerGoogle(Dispatchers.getIO());
  }
}
