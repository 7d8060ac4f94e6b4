/*
 * Provider that builds a GooglePackThemeRepository, taking its API client and context from other
 * providers and giving it a fresh IO-dispatcher scope and an empty PackThemeData. It then starts
 * an initial fetch, so each get call returns a new repository that is already loading.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.Context
import com.android.customization.packtheme.data.PackThemeData
import com.android.wallpaper.config.Flags
import com.google.android.apps.wallpaper.category.client.PackApiClient
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GooglePackThemeRepository_Factory :
    Provider<GooglePackThemeRepository> {
    lateinit var packApiClientProvider: Provider<PackApiClient>

    lateinit var contextProvider: Provider<Context>

    override fun get(): GooglePackThemeRepository {
        val packApiClient = packApiClientProvider.get()
        val backgroundScope = CoroutineScope(Dispatchers.IO)
        val context = contextProvider.get()
        return GooglePackThemeRepository().apply {
            this.packApiClient = packApiClient
            this.backgroundScope = backgroundScope
            this.context = context
            // Seeds the flow with an empty value so collectors have something to read before the
            // first fetch completes.
            this._packThemeData = MutableStateFlow(PackThemeData())
        }
            .apply {
                EntryPoints.get(
                    context.applicationContext,
                    SingletonCImpl::class.java,
                )
                    .provideFlagsProvider
                    .get() as Flags
                // This runs in the second apply block, after every field is set, because
                // fetchPackThemeData reads packApiClient and _packThemeData.
                backgroundScope.launch { fetchPackThemeData() }
            }
    }
}
