/*
 * Tests the adaptive wallpaper service client against a service bound through Robolectric. One
 * test registers a service that holds data and expects a success status. The other makes the
 * component unbindable and expects the request to throw. Each test builds a fresh client whose
 * provider reads this application's context, and runs the request through offMain so that the main
 * looper can deliver the service connection.
 */
package com.google.android.apps.wallpaper.category

import android.app.Application
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl_Factory
import com.google.android.apps.wallpaper.category.providers.AdaptiveWallpaperServiceProviderImpl_Factory
import com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto.Status
import dagger.internal.Provider
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AdaptiveWallpaperService

@RunWith(RobolectricTestRunner::class)
@Config(application = CategoryTestApp::class)
class AdaptiveWallpaperServiceClientTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a new client on each call, so no connection state carries over between requests.
     */
    private fun client() =
        AdaptiveWallpaperServiceClientImpl_Factory().apply {
            @Suppress("UNCHECKED_CAST")
            adaptiveWallpaperServiceProvider =
                AdaptiveWallpaperServiceProviderImpl_Factory().apply {
                    contextProvider = application.contextFactory() as Provider<android.content.Context>
                }
        }.get() as AdaptiveWallpaperServiceClientImpl

    @Test
    fun theServiceReportsWhetherItHasWallpaperData() {
        application.register(AdaptiveWallpaperService(listOf("dunes")))
        assertEquals(Status.STATUS_SUCCESS, offMain { client().requestWallpaperData() }.status)
    }

    @Test
    fun aMissingServiceFailsTheRequest() {
        shadowOf(application).declareComponentUnbindable(AdaptiveWallpaperService(emptyList()).component)
        // The client reports the failed bind as an ExecutionException, which offMain's await
        // rethrows unchanged.
        assertThrows(ExecutionException::class.java) { offMain { client().requestWallpaperData() } }
    }
}
