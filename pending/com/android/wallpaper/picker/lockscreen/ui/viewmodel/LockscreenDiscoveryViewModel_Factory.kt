/*
 * Builds a LockscreenDiscoveryViewModel on each get call by pulling the discovery interactor, the
 * curated-photos interactor and the application context from their providers. Nothing is cached
 * here, so each call creates a new view model.
 */
package com.android.wallpaper.picker.lockscreen.ui.viewmodel

import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class LockscreenDiscoveryViewModel_Factory(
    private val contextProvider: ApplicationContextModule_ProvideContextFactory,
    private val curatedPhotosInteractorProvider: Provider<*>,
    private val discoveryInteractorProvider: Provider<*>,
) : Provider<LockscreenDiscoveryViewModel> {

    override fun get(): LockscreenDiscoveryViewModel {
        // Both interactor providers are untyped, so their results are cast. A provider that yields
        // another type makes get throw ClassCastException.
        val discoveryInteractor = discoveryInteractorProvider.get() as LockscreenDiscoveryInteractor
        val curatedPhotosInteractor =
            curatedPhotosInteractorProvider.get() as GoogleCuratedPhotosInteractorImpl
        val applicationContext = contextProvider.get()

        // The constructor takes these in a different order than the factory's fields: discovery,
        // curated photos, then context.
        return LockscreenDiscoveryViewModel(
            discoveryInteractor,
            curatedPhotosInteractor,
            applicationContext,
        )
    }
}
