package com.android.wallpaper.picker.lockscreen.discovery.domain;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class TemplatePreviewCache_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;

    public final Object get() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        TemplatePreviewCache templatePreviewCache = new TemplatePreviewCache();
        // The context is read directly from the module, not through a get() call.
        templatePreviewCache.appContext = this.appContextProvider.get();
        templatePreviewCache.bgDispatcher = DefaultIoScheduler.INSTANCE;
        templatePreviewCache.memoryCache = new TemplatePreviewCache$memoryCache$1(16384);
        TemplatePreviewCache$$ExternalSyntheticLambda0 diskCacheDirInitializer = new TemplatePreviewCache$$ExternalSyntheticLambda0();
        diskCacheDirInitializer.f$0 = templatePreviewCache;
        // The lambda's back-reference must be stored before the lazy wrapper holding it.
        VarHandle.storeStoreFence();
        // The disk cache directory is computed on first access, at most once, even under
        // concurrent access.
        templatePreviewCache.diskCacheDir$delegate = new SynchronizedLazyImpl(diskCacheDirInitializer);
        VarHandle.storeStoreFence();
        return templatePreviewCache;
    }
}
