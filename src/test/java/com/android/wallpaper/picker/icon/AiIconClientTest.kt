/*
 * Tests AiIconClient, built by hand from its generated Dagger factories with the application
 * context rather than through a Hilt graph. The init block maps the AiIconService's component to
 * its binder so that the client's provider can bind to it. Each test sets the service's fields,
 * then reads the result through runIdling, and tearDown shuts down the provider's channel.
 */
package com.android.wallpaper.picker.icon

import android.app.Application
import com.android.customization.picker.runIdling
import com.android.wallpaper.picker.icon.data.client.AiIconClient
import com.android.wallpaper.picker.icon.data.client.AiIconClient_Factory
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl_Factory
import com.google.protobuf.ByteString
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AiIconService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiIconClientTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val service = AiIconService()
    /**
     * DoubleCheck memoizes the provider, so the client and tearDown both see the same provider
     * instance and therefore the same channel.
     */
    private val provider =
        DoubleCheck.provider(
            AiIconServiceProviderImpl_Factory().apply {
                contextProvider = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(application))
            }
        )
    private val client = AiIconClient_Factory().apply { providerProvider = provider }.get() as AiIconClient

    init {
        // JUnit builds a new instance for each test, so the binding is registered again before
        // every test.
        shadowOf(application).setComponentNameAndServiceForBindService(service.component, service.start())
    }

    @After
    fun tearDown() {
        (provider.get() as AiIconServiceProviderImpl).channel.shutdownNow()
    }

    private fun getAiIcon() = runIdling { client.getAiIcon() }

    @Test
    fun theCurrentAiIconThemeComesFromTheService() {
        // The array holds the theme id, the style name and the shader code, which map to themeId,
        // styleName and shaderCode in AiIconInfo.
        service.theme = arrayOf("theme-1", "Sketch", "half4 main(float2 p) { return half4(1); }")
        service.thumbnail = byteArrayOf(1, 2, 3)
        service.themeVersion = 3

        assertEquals(
            AiIconClient.AiIconInfo(
                themeId = "theme-1",
                icon = ByteString.copyFrom(byteArrayOf(1, 2, 3)),
                isGenerating = false,
                shaderCode = "half4 main(float2 p) { return half4(1); }",
                themeVersion = 3,
                styleName = "Sketch",
            ),
            getAiIcon(),
        )
    }

    @Test
    fun noThemeGivesNull() {
        // With no theme set on the service, the client returns null instead of an AiIconInfo.
        assertNull(getAiIcon())
    }
}
