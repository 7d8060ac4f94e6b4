/*
 * Supplies the platform ThemeManager by looking it up on the provided context each time get()
 * runs.
 */
package com.android.wallpaper.picker.di.modules;

import android.app.ThemeManager;
import android.content.Context;

import com.android.wallpaper.config.Flags;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideThemeManagerFactory implements Provider {
  public Provider baseFlagsProvider;

  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    Flags baseFlags = (Flags) baseFlagsProvider.get();
    // getSystemService with a class argument returns null when the device does not offer that
    // service, so callers may receive null.
    return (ThemeManager) context.getSystemService(ThemeManager.class);
  }
}
