/*
 * Builds a new interactor on each get call. It takes the repository from its provider and shares
 * that repository's layout-set flow directly, without wrapping it.
 */
package com.android.wallpaper.picker.lockscreen.domain.interactor;

import com.android.wallpaper.picker.lockscreen.data.repository.LockscreenCustomizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class LockscreenCustomizationInteractor_Factory implements Provider {
    public Provider repoProvider;

    public final Object get() {
        LockscreenCustomizationInteractor lockscreenCustomizationInteractor = new LockscreenCustomizationInteractor();
        LockscreenCustomizationRepository lockscreenCustomizationRepository = (LockscreenCustomizationRepository) this.repoProvider.get();
        lockscreenCustomizationInteractor.layoutSets = lockscreenCustomizationRepository.layoutSets;
        // The store-store fence keeps the layoutSets write ordered before the object is published,
        // so a thread that receives the object sees the field set.
        VarHandle.storeStoreFence();
        return lockscreenCustomizationInteractor;
    }
}
