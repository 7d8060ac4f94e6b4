/*
 * Dagger provider that builds a new WallpaperParserImpl on each get, injecting the application
 * context and the partner provider.
 */
package com.android.wallpaper.util;

import android.content.Context;

import com.google.android.apps.wallpaper.module.GooglePartnerProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class WallpaperParserImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider partnerProvider;

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // The raw provider returns Object, so the cast fails at run time if it yields another type.
    GooglePartnerProvider provider = (GooglePartnerProvider) partnerProvider.get();
    WallpaperParserImpl parser = new WallpaperParserImpl();
    parser.context = context;
    parser.partnerProvider = provider;
    // Fence orders the two field writes before the parser is returned.
    VarHandle.storeStoreFence();
    return parser;
  }
}
