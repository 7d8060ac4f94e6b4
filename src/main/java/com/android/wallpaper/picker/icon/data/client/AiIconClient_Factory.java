/*
 * Builds an AiIconClient around what providerProvider yields, cast to AiIconServiceProviderImpl;
 * any other type fails with ClassCastException in get().
 */
package com.android.wallpaper.picker.icon.data.client;

import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl;

import dagger.internal.Provider;

public final class AiIconClient_Factory implements Provider {
    public Provider providerProvider;

    @Override
    public final Object get() {
        return new AiIconClient((AiIconServiceProviderImpl) providerProvider.get());
    }
}
