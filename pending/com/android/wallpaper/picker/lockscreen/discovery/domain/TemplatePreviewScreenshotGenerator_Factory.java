package com.android.wallpaper.picker.lockscreen.discovery.domain;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.sync.MutexKt;

public final class TemplatePreviewScreenshotGenerator_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider previewCacheProvider;
    public Provider surfaceLayerCapturerProvider;

    public final Object get() {
        DefaultScheduler defaultScheduler = Dispatchers.Default;
        // Each call builds a generator with its own render mutex, so the mutex only excludes
        // callers sharing this instance.
        TemplatePreviewScreenshotGenerator templatePreviewScreenshotGenerator = new TemplatePreviewScreenshotGenerator();
        templatePreviewScreenshotGenerator.appContext = this.appContextProvider.get();
        templatePreviewScreenshotGenerator.previewCache = (TemplatePreviewCache) this.previewCacheProvider.get();
        templatePreviewScreenshotGenerator.surfaceLayerCapturer = (TemplateSurfaceLayerCapturer) this.surfaceLayerCapturerProvider.get();
        // Background work uses the IO dispatcher. mainDispatcher is the Main dispatcher resolved
        // by the loader.
        templatePreviewScreenshotGenerator.bgDispatcher = DefaultIoScheduler.INSTANCE;
        templatePreviewScreenshotGenerator.mainDispatcher = MainDispatcherLoader.dispatcher;
        templatePreviewScreenshotGenerator.renderMutex = MutexKt.Mutex();
        TemplatePreviewScreenshotGenerator$$ExternalSyntheticLambda0 lockScreenPreviewUtilsInitializer = new TemplatePreviewScreenshotGenerator$$ExternalSyntheticLambda0();
        lockScreenPreviewUtilsInitializer.f$0 = templatePreviewScreenshotGenerator;
        // Orders the lambda's back-reference store before the lazy wrapper that calls it is
        // stored.
        VarHandle.storeStoreFence();
        // lockScreenPreviewUtils is built on first access, at most once, using this generator's
        // fields.
        templatePreviewScreenshotGenerator.lockScreenPreviewUtils$delegate = new SynchronizedLazyImpl(lockScreenPreviewUtilsInitializer);
        VarHandle.storeStoreFence();
        return templatePreviewScreenshotGenerator;
    }
}
