/*
 * Builds a new BackdropFetcher2 on each get call. It pulls the application context, a filtering
 * label provider and a wallpaper requester from its three providers and assigns them to the
 * fetcher's fields. The background dispatcher is always the IO dispatcher. All three provider
 * fields must be set before get runs, or the call throws a NullPointerException.
 */
package com.google.android.apps.wallpaper.modern.backdrop;

import android.content.Context;

import com.android.wallpaper.network.WallpaperRequester;
import com.google.android.apps.wallpaper.module.DeviceConfigFilteringLabelProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.Dispatchers;

public final class BackdropFetcher2_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider labelProvider;

  public Provider requesterProvider;

  @Override
  public Object get() {
    Context context = contextProvider.get();
    DeviceConfigFilteringLabelProvider filteringLabelProvider =
        (DeviceConfigFilteringLabelProvider) labelProvider.get();
    WallpaperRequester wallpaperRequester = (WallpaperRequester) requesterProvider.get();
    BackdropFetcher2 fetcher = new BackdropFetcher2();
    fetcher.context = context;
    fetcher.labelProvider = filteringLabelProvider;
    fetcher.requester = wallpaperRequester;
    fetcher.bgDispatcher = Dispatchers.getIO();
    // The store-store fence orders the field writes above before the fetcher reference is handed
    // to the caller and possibly seen by another thread.
    VarHandle.storeStoreFence();
    return fetcher;
  }
}
