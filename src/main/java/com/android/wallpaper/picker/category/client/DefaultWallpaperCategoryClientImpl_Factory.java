/*
 * Each get() builds a new DefaultWallpaperCategoryClientImpl and fills its four lateinit fields
 * from the providers before returning it.
 */
package com.android.wallpaper.picker.category.client;

import com.android.wallpaper.util.WallpaperParserImpl;
import com.google.android.apps.wallpaper.module.GooglePartnerProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class DefaultWallpaperCategoryClientImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider partnerProvider;

  public Provider wallpaperXMLParserProvider;

  public Provider liveWallpapersClientProvider;

  @Override
  public final Object get() {
    DefaultWallpaperCategoryClientImpl client = new DefaultWallpaperCategoryClientImpl();
    // This provider supplies the application context, so the client never holds an activity.
    client.context = contextProvider.get();
    client.partnerProvider = (GooglePartnerProvider) partnerProvider.get();
    client.wallpaperXMLParser = (WallpaperParserImpl) wallpaperXMLParserProvider.get();
    client.liveWallpapersClient = (LiveWallpapersClientImpl) liveWallpapersClientProvider.get();
    // The store-store fence orders the four field writes before the write that publishes the
    // returned reference, so another thread that sees the client also sees its fields set.
    VarHandle.storeStoreFence();
    return client;
  }
}
