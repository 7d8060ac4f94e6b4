/*
 * Builds a TemplatePreviewScreenshotGenerator by constructing it empty, then assigning the
 * application context, preview cache, surface layer capturer and both coroutine dispatchers before
 * returning it.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.Dispatchers;

public final class TemplatePreviewScreenshotGenerator_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider previewCacheProvider;
    public Provider surfaceLayerCapturerProvider;

    public final Object get() {
        TemplatePreviewScreenshotGenerator templatePreviewScreenshotGenerator = new TemplatePreviewScreenshotGenerator();
        templatePreviewScreenshotGenerator.appContext = this.appContextProvider.get();
        // Each get call builds a new generator and asks each provider again; the casts fail if a
        // provider returns another type.
        templatePreviewScreenshotGenerator.previewCache = (TemplatePreviewCache) this.previewCacheProvider.get();
        templatePreviewScreenshotGenerator.surfaceLayerCapturer = (TemplateSurfaceLayerCapturer) this.surfaceLayerCapturerProvider.get();
        // Background work uses the IO dispatcher. mainDispatcher is the Main dispatcher.
        templatePreviewScreenshotGenerator.bgDispatcher = Dispatchers.getIO();
        templatePreviewScreenshotGenerator.mainDispatcher = Dispatchers.getMain();
        // Keeps all five field writes ordered before the generator is returned to another thread.
        VarHandle.storeStoreFence();
        return templatePreviewScreenshotGenerator;
    }
}
