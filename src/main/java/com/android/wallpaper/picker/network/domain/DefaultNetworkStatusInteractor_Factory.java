/*
 * Creates a DefaultNetworkStatusInteractor whose connection flow is the repository's network state
 * flow with consecutive repeats removed.
 */
package com.android.wallpaper.picker.network.domain;

import com.android.wallpaper.picker.network.data.DefaultNetworkStatusRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt;

public final class DefaultNetworkStatusInteractor_Factory implements Provider {
    public Provider networkStatusRepositoryProvider;

    @Override
    public final Object get() {
        DefaultNetworkStatusRepository defaultNetworkStatusRepository = (DefaultNetworkStatusRepository) this.networkStatusRepositoryProvider.get();
        DefaultNetworkStatusInteractor defaultNetworkStatusInteractor = new DefaultNetworkStatusInteractor();
        // distinctUntilChanged drops any emission equal to the one before it, so true, true, false
        // reaches collectors as true, false.
        defaultNetworkStatusInteractor.isConnectionObtained = FlowKt.distinctUntilChanged(defaultNetworkStatusRepository.networkStateFlow());
        return defaultNetworkStatusInteractor;
    }
}
