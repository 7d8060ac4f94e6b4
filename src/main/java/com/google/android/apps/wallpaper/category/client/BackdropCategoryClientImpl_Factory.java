/*
 * Assembles a BackdropCategoryClientImpl. get() pulls the context, network notifier, fetcher,
 * image URL factory and model factory from the injected providers and adds a background coroutine
 * scope from a static module method. It passes all six to the constructor. Every call builds a
 * fresh instance, and nothing is cached here.
 */
package com.google.android.apps.wallpaper.category.client;

import android.content.Context;

import com.android.wallpaper.module.DefaultNetworkStatusNotifier;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.backdrop.FifeImageUrlFactory;
import com.google.android.apps.wallpaper.modern.backdrop.BackdropFetcher2;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BackdropCategoryClientImpl_Factory implements Provider {
  public ApplicationContextModule_ProvideContextFactory contextProvider;

  public Provider networkStatusNotifierProvider;

  public Provider fetcherProvider;

  public Provider fifeImageUrlFactoryProvider;

  public Provider wallpaperModelFactoryProvider;

  @Override
  public final Object get() {
    Context firstParam = this.contextProvider.get();

    // The untyped providers return Object, so each value is cast, and a binding of another type
    // fails here with ClassCastException.
    DefaultNetworkStatusNotifier secondParam =
        (DefaultNetworkStatusNotifier) this.networkStatusNotifierProvider.get();

    BackdropFetcher2 thirdParam = (BackdropFetcher2) this.fetcherProvider.get();

    FifeImageUrlFactory fourthParam = (FifeImageUrlFactory) this.fifeImageUrlFactoryProvider.get();

    GoogleWallpaperModelFactory fifthParam =
        (GoogleWallpaperModelFactory) this.wallpaperModelFactoryProvider.get();

    CoroutineScope sixthParam = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();

    // The constructor order differs from the fetch order: context, scope, fetcher, model factory,
    // notifier, then URL factory.
    BackdropCategoryClientImpl instance = new BackdropCategoryClientImpl(
        firstParam, sixthParam, thirdParam, fifthParam, secondParam, fourthParam);

    return instance;
  }
}
