/*
 * Builds a GoogleBannerProvider on each get() call by fetching the application Context from
 * contextProvider and writing it into the new instance's context field, because the class has only
 * a no-argument constructor.
 */
package com.google.android.apps.wallpaper.category.binder;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleBannerProvider_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  @Override
  public final Object get() {
    Context firstParam = this.contextProvider.get();

    GoogleBannerProvider instance = new GoogleBannerProvider();

    instance.context = firstParam;

    // Make the injected fields visible before the instance is published.
    VarHandle.storeStoreFence();

    return instance;
  }
}
