/*
 * Creates a CreativeCategoryClientImpl on each get() call by field injection. The context and
 * CinematicEffectsController are read from their providers and written into the instance after its
 * no-argument constructor runs, and a store-store fence then orders those writes before the
 * return.
 */
package com.google.android.apps.wallpaper.category.client;

import android.content.Context;

import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CreativeCategoryClientImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider effectsControllerProvider;

  @Override
  public final Object get() {
    Context firstParam = this.contextProvider.get();

    CinematicEffectsController secondParam =
        (CinematicEffectsController) this.effectsControllerProvider.get();

    CreativeCategoryClientImpl instance = new CreativeCategoryClientImpl();
    instance.context = firstParam;
    instance.effectsController = secondParam;
    // Keeps both field writes from being reordered past the point where the instance is handed
    // out.
    VarHandle.storeStoreFence();

    return instance;
  }
}
