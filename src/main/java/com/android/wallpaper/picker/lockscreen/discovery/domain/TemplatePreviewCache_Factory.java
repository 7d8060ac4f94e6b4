package com.android.wallpaper.picker.lockscreen.discovery.domain;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;

public final class TemplatePreviewCache_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;

    public final Object get() {
        // Disk work runs on the IO dispatcher; the memory cache holds 16384 KB of screenshots, and
        // the disk cache directory is computed on first access.
        return new TemplatePreviewCache(this.appContextProvider.get(), Dispatchers.getIO(), 16384);
    }
}
