/*
 * Dagger provider that builds a new ColorCustomizationManager on each get() from the context its
 * untyped provider yields, cast to Context.
 */
package com.android.wallpaper.modules;

import android.content.Context;

import com.android.customization.model.color.ColorCustomizationManager;

import dagger.internal.Provider;

public final class WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory implements Provider {
    public Provider contextProvider;

    @Override
    public final Object get() {
        return new ColorCustomizationManager((Context) contextProvider.get());
    }
}
