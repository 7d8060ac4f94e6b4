/*
 * Checks that the monitor reports AI clocks as available only once the package manager knows one
 * specific clock service component. Each call to available builds a new monitor through its
 * generated Dagger factory, using the application context and a default Flags. It then takes the
 * first value of isAvailable, so each check reads the package state at that moment.
 */
package com.android.wallpaper.util

import android.app.Application
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.config.Flags
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiClocksAvailabilityMonitorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun available() = runBlocking {
        (AiClocksAvailabilityMonitor_Factory()
                .apply {
                    appContextProvider =
                        ApplicationContextModule_ProvideContextFactory.create(
                            ApplicationContextModule(app)
                        )
                    // Flags() is built with its defaults, so the result depends on those defaults
                    // as well as on the registered service.
                    flagsProvider = Provider { Flags() }
                }
                .get() as AiClocksAvailabilityMonitor)
            .isAvailable
            .first()
    }

    @Test
    fun aiClocks_areAvailableOnlyWithTheClockService() {
        assertEquals(false, available())
        // The second check builds a new monitor after the service is registered, and only that one
        // reports true.
        shadowOf(app.packageManager)
            .addServiceIfNotPresent(
                ComponentName(
                    "com.google.android.apps.ai.icons",
                    "com.google.android.apps.ai.icons.clockwalk.ipc.ClockwalkIpcService",
                )
            )
        assertEquals(true, available())
    }
}
