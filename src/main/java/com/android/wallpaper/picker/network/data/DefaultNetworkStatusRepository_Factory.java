/*
 * Builds a new DefaultNetworkStatusRepository on each get() from the context and notifier the two
 * provider fields supply; both fields must be set first.
 */
package com.android.wallpaper.picker.network.data;

import com.android.wallpaper.module.DefaultNetworkStatusNotifier;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DefaultNetworkStatusRepository_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider networkStatusNotifierProvider;

    @Override
    public final Object get() {
        // The notifier provider is untyped, so its result is cast here.
        return new DefaultNetworkStatusRepository(
                contextProvider.get(),
                (DefaultNetworkStatusNotifier) networkStatusNotifierProvider.get());
    }
}
