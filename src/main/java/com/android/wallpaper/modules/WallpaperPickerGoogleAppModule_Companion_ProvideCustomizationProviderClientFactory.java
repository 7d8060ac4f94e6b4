/*
 * Dagger provider that builds a new CustomizationProviderClient on each get(), handing it the
 * provided context and the coroutines IO dispatcher.
 */
package com.android.wallpaper.modules;

import android.content.Context;

import com.android.systemui.shared.customization.data.content.CustomizationProviderClient;

import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

public final class WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        // Dispatchers.getIO() is how Java reads Kotlin's Dispatchers.IO property.
        return new CustomizationProviderClient((Context) contextProvider.get(), Dispatchers.getIO());
    }
}
