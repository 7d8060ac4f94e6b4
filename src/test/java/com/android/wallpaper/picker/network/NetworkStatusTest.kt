/*
 * Checks that the network-status interactor reports internet connectivity as the
 * ConnectivityManager shadow changes, and that it unregisters its network callback once its
 * collector is cancelled. The interactor is assembled by hand from its factory chain over the
 * application context. setInternet rewrites the active network's capabilities, and the test then
 * drives the shadow's registered callbacks directly. It records every value the flow emits.
 */
package com.android.wallpaper.picker.network

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.module.DefaultNetworkStatusNotifier_Factory
import com.android.wallpaper.picker.network.data.DefaultNetworkStatusRepository_Factory
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class NetworkStatusTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Replaces the active network's capabilities with fresh ones; they hold the internet
     * capability only when available is true, and otherwise they are empty.
     */
    private fun setInternet(available: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        shadowOf(connectivityManager)
            .setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Test
    fun connectionObtained_followsTheNetwork_andReleasesTheCallback() = runTest {
        val context =
            ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(app))
        // The notifier and repository factories get their dependencies by field;
        // DoubleCheck.provider wraps each one so every get returns the same instance.
        val notifier = DefaultNetworkStatusNotifier_Factory().apply { contextProvider = context }
        val repository =
            DefaultNetworkStatusRepository_Factory().apply {
                contextProvider = context
                networkStatusNotifierProvider = DoubleCheck.provider(notifier)
            }
        val interactor =
            DefaultNetworkStatusInteractor_Factory()
                .apply { networkStatusRepositoryProvider = DoubleCheck.provider(repository) }
                .get() as DefaultNetworkStatusInteractor
        // Internet is on before collection starts, so the first recorded value is true.
        setInternet(true)
        val values = mutableListOf<Boolean>()

        val job =
            launch(UnconfinedTestDispatcher(testScheduler)) {
                interactor.isConnectionObtained.collect { values += it }
            }
        val network = connectivityManager.activeNetwork!!
        setInternet(false)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }
        // Loss is reported twice, yet the expected list holds a single false, so a repeated loss
        // must emit nothing new.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onLost(network) }
        setInternet(true)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(network) }
        job.cancel()

        // true from the start, false from the losses, true again from onAvailable.
        assertEquals(listOf(true, false, true), values)
        // Cancelling the job must unregister the callback, leaving the shadow with none.
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }
}
