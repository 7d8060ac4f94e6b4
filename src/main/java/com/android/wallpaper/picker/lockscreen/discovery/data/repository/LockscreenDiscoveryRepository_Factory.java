/*
 * Builds a LockscreenDiscoveryRepository by constructing it empty and then injecting the template
 * provider and the on-device wallpapers interactor taken from the two providers.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.repository;

import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider;
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class LockscreenDiscoveryRepository_Factory implements Provider {
    public Provider lockscreenTemplateProvider;
    public Provider onDeviceWallpapersInteractorProvider;

    public final Object get() {
        LockscreenDiscoveryRepository lockscreenDiscoveryRepository = new LockscreenDiscoveryRepository();
        // Provider results are cast to concrete types, so a provider yielding any other type fails
        // here with ClassCastException.
        lockscreenDiscoveryRepository.lockscreenTemplateProvider = (StubLockscreenTemplateProvider) this.lockscreenTemplateProvider.get();
        lockscreenDiscoveryRepository.onDeviceWallpapersInteractor = (GoogleOnDeviceWallpapersInteractor) this.onDeviceWallpapersInteractorProvider.get();
        // Orders the field writes before the reference is returned, so a thread that sees the
        // repository also sees its injected fields.
        VarHandle.storeStoreFence();
        return lockscreenDiscoveryRepository;
    }
}
