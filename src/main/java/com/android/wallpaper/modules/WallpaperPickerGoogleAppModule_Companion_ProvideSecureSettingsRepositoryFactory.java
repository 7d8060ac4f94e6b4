/*
 * Dagger provider that builds a new SecureSettingsRepository on each get() from the provided
 * context's content resolver and the coroutines IO dispatcher.
 */
package com.android.wallpaper.modules;

import android.content.Context;

import com.android.systemui.shared.settings.data.repository.SecureSettingsRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

public final class WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        // Cast because the provider is untyped.
        Context context = (Context) contextProvider.get();
        return new SecureSettingsRepository(context.getContentResolver(), Dispatchers.getIO());
    }
}
