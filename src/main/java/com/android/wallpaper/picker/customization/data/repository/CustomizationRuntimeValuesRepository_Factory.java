/*
 * Each get call builds a new CustomizationRuntimeValuesRepository, gives it the
 * CustomizationProviderClient from clientProvider, and returns it; clientProvider must be set
 * before the first call.
 */
package com.android.wallpaper.picker.customization.data.repository;

import com.android.systemui.shared.customization.data.content.CustomizationProviderClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CustomizationRuntimeValuesRepository_Factory implements Provider {
    public Provider clientProvider;

    @Override
    public final Object get() {
        CustomizationProviderClient client = (CustomizationProviderClient) this.clientProvider.get();
        CustomizationRuntimeValuesRepository repository = new CustomizationRuntimeValuesRepository();
        repository.client = client;
        // The fence orders the client field write before the repository reference is handed out to
        // other threads.
        VarHandle.storeStoreFence();
        return repository;
    }
}
