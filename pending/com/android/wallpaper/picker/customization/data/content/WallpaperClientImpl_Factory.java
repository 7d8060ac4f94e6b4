/*
 * Builds a WallpaperClientImpl on each get() call. The context and wallpaper manager are taken
 * from their providers at once, while the preferences and logger providers are wrapped in
 * DoubleCheck lazies and resolved only when first used. The client also gets a background
 * coroutine scope and four MutableStateFlow fields for home and lock recent wallpapers and their
 * ids. Its recents setup sits in a SynchronizedLazyImpl around a lambda that points back at the
 * client, so it runs at most once, on first read.
 */
package com.android.wallpaper.picker.customization.data.content;

import android.app.WallpaperManager;
import android.content.Context;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.Lazy;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.internal.ContextScope;

public final class WallpaperClientImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    public Provider loggerProvider;

    public Provider wallpaperManagerProvider;

    public Provider wallpaperModelFactoryProvider;

    public Provider wallpaperPreferencesProvider;

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        WallpaperManager wallpaperManager = (WallpaperManager) wallpaperManagerProvider.get();
        // DoubleCheck.lazy defers the preferences provider until the client first asks for it,
        // then returns that same instance afterwards.
        Lazy wallpaperPreferences = DoubleCheck.lazy(wallpaperPreferencesProvider);
        GoogleWallpaperModelFactory wallpaperModelFactory =
                (GoogleWallpaperModelFactory) wallpaperModelFactoryProvider.get();
        Lazy logger = DoubleCheck.lazy(loggerProvider);
        ContextScope backgroundScope =
                SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
        WallpaperClientImpl client = new WallpaperClientImpl();
        client.context = context;
        client.wallpaperManager = wallpaperManager;
        client.wallpaperPreferences = wallpaperPreferences;
        client.logger = logger;
        client.backgroundScope = backgroundScope;
        // Each of the four flows starts at null, so collectors see null until recents are written
        // into them.
        client.recentHomeWallpapers = StateFlowKt.MutableStateFlow(null);
        client.recentLockWallpapers = StateFlowKt.MutableStateFlow(null);
        client.recentHomeWallpaperIds = StateFlowKt.MutableStateFlow(null);
        client.recentLockWallpaperIds = StateFlowKt.MutableStateFlow(null);
        WallpaperClientImpl$$ExternalSyntheticLambda0 initRecents =
                new WallpaperClientImpl$$ExternalSyntheticLambda0();
        // The lambda must hold the client before it is wrapped, because the lazy calls back into
        // this same instance.
        initRecents.f$0 = client;
        // The fences keep the field stores ahead of publishing the lazy and then the client, so a
        // thread handed the client sees those fields set.
        VarHandle.storeStoreFence();
        client.initRecents$delegate = new SynchronizedLazyImpl<>(initRecents);
        VarHandle.storeStoreFence();
        return client;
    }
}
