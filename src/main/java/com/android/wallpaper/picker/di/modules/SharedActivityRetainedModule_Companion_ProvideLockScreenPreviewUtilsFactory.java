/*
 * Builds a new PreviewUtils on each get call from the application context and the lock screen
 * preview provider authority read from a string resource.
 */
package com.android.wallpaper.picker.di.modules;

import android.content.Context;

import com.android.wallpaper.model.Screen;
import com.android.wallpaper.util.PreviewUtils;
import com.google.android.apps.wallpaper.R;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory implements Provider {
    @Override
    public final Object get() {
        Context applicationContext = appContextProvider.get();
        Object executorService = PreviewUtils.EXECUTOR_SERVICE;
        String authority = applicationContext.getString(R.string.lock_screen_preview_provider_authority);
        Screen screen = Screen.LOCK_SCREEN;
        return new PreviewUtils(applicationContext, null, authority);
    }

    /**
     * Must be assigned before get is called, since get dereferences it first.
     */
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
}
