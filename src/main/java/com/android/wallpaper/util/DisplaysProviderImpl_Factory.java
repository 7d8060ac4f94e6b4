/*
 * Creates a new DisplaysProviderImpl on every get call and gives it the application context
 * obtained from the injected context factory.
 */
package com.android.wallpaper.util;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DisplaysProviderImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory appContextProvider;

  @Override
  public final Object get() {
    Context appContext = appContextProvider.get();

    // Nothing is cached here, so each call yields a separate instance.
    DisplaysProviderImpl instance = new DisplaysProviderImpl();
    instance.appContext = appContext;
    // The display manager is resolved lazily on first access.
    return instance;
  }
}
