/*
 * Creates a new ColorProvider on each get call from the application context and a resources APK
 * provider bound to the themes stub package named in resources.
 */
package com.android.wallpaper.picker.di.modules;

import android.content.Context;

import com.android.customization.model.ResourcesApkProviderImpl;
import com.android.customization.model.color.ColorProvider;
import com.android.customization.model.color.ColorUtils;
import com.google.android.apps.wallpaper.R;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory implements Provider {
    @Override
    public final Object get() {
        Context applicationContext = contextProvider.get();
        // The isMonetEnabled result is computed here at construction, so each provider holds the
        // value current when get ran.
        return new ColorProvider(
                applicationContext,
                new ResourcesApkProviderImpl(
                        applicationContext,
                        applicationContext.getString(R.string.themes_stub_package)),
                ColorUtils.isMonetEnabled(applicationContext));
    }

    public ApplicationContextModule_ProvideContextFactory contextProvider;
}
