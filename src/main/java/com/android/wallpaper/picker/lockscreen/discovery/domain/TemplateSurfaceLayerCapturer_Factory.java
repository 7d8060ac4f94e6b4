/*
 * Builds a TemplateSurfaceLayerCapturer and injects only the application context from the context
 * factory.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class TemplateSurfaceLayerCapturer_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory appContextProvider;

    public final Object get() {
        TemplateSurfaceLayerCapturer templateSurfaceLayerCapturer = new TemplateSurfaceLayerCapturer();
        templateSurfaceLayerCapturer.appContext = this.appContextProvider.get();
        // The fence makes the context write visible before the capturer reference reaches callers
        // on other threads.
        VarHandle.storeStoreFence();
        return templateSurfaceLayerCapturer;
    }
}
