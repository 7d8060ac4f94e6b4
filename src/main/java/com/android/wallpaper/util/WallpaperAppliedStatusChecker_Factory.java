/*
 * Dagger provider that builds a new WallpaperAppliedStatusChecker on each get. It pulls the
 * context, preferences and flags from its injected providers and gets WallpaperManager from that
 * context.
 */
package com.android.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;

import com.android.wallpaper.config.Flags;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class WallpaperAppliedStatusChecker_Factory implements Provider {
  public Provider baseFlagsProvider;

  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider wallpaperPreferencesProvider;

  @Override
  public final Object get() {
    // Application context from the Hilt context module, used only to get WallpaperManager.
    Context context = contextProvider.get();
    DefaultGoogleWallpaperPreferences wallpaperPreferences =
        (DefaultGoogleWallpaperPreferences) wallpaperPreferencesProvider.get();
    Flags baseFlags = (Flags) baseFlagsProvider.get();
    WallpaperAppliedStatusChecker checker = new WallpaperAppliedStatusChecker();
    checker.wallpaperPreferences = wallpaperPreferences;
    checker.baseFlags = baseFlags;
    checker.wallpaperManager = WallpaperManager.getInstance(context);
    // The store-store fence orders the field writes before the checker is returned, so a thread
    // that receives the reference also sees its fields set.
    VarHandle.storeStoreFence();
    return checker;
  }
}
