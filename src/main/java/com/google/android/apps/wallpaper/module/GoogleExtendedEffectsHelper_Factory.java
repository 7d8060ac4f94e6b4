/*
 * Creates a new GoogleExtendedEffectsHelper on each get call and gives it the application context
 * from contextProvider, which must be set first.
 */
package com.google.android.apps.wallpaper.module;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleExtendedEffectsHelper_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public Object get() {
    Context context = contextProvider.get();
    GoogleExtendedEffectsHelper helper = new GoogleExtendedEffectsHelper();
    helper.context = context;
    // Orders the context write before the helper is returned and possibly shared across threads.
    VarHandle.storeStoreFence();
    return helper;
  }
}
