/*
 * Builds a LockscreenDiscoveryInteractor by passing the repository, screenshot generator and
 * preview cache from its three providers into the constructor.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain;

import com.android.wallpaper.picker.lockscreen.discovery.data.repository.LockscreenDiscoveryRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class LockscreenDiscoveryInteractor_Factory implements Provider {
    public Provider previewCacheProvider;
    public Provider repositoryProvider;
    public Provider screenshotGeneratorProvider;

    public final Object get() {
        // Providers are queried in argument order: repository, then screenshot generator, then
        // preview cache; a wrong type from any of them fails the cast.
        LockscreenDiscoveryInteractor lockscreenDiscoveryInteractor = new LockscreenDiscoveryInteractor(
                (LockscreenDiscoveryRepository) this.repositoryProvider.get(),
                (TemplatePreviewScreenshotGenerator) this.screenshotGeneratorProvider.get(),
                (TemplatePreviewCache) this.previewCacheProvider.get());
        VarHandle.storeStoreFence();
        return lockscreenDiscoveryInteractor;
    }
}
