/*
 * Tests applying and fetching preset clocks against an AI clocks content provider registered in
 * Robolectric. GoogleClockStyleViewUtil is assembled by hand from its generated factories. It
 * shares one context factory, a Flags provider and a single AiClocksAvailabilityMonitor with the
 * analysis helper, so the third test can mark the monitor available and then see the helper fetch.
 * The main dispatcher is swapped for an unconfined test dispatcher before the object is built, and
 * restored after each test.
 */
package com.android.wallpaper.picker.clock

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import com.android.customization.picker.runIdling
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.wallpaper.config.Flags
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil_Factory
import com.android.wallpaper.picker.clock.ui.util.applyPresetClock
import com.android.wallpaper.util.AiClocksAvailabilityMonitor
import com.android.wallpaper.util.AiClocksAvailabilityMonitor_Factory
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper_Factory
import com.android.wallpaper.util.PresetClockData
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AiClocksProvider

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetClockTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val contextFactory = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(context))
    /**
     * Each get returns a new Flags.
     */
    private val flags = Provider { Flags() }
    /**
     * DoubleCheck memoizes the factory, so the test and the analysis helper get the same monitor.
     */
    private val monitor =
        DoubleCheck.provider(
            AiClocksAvailabilityMonitor_Factory().apply {
                appContextProvider = contextFactory
                flagsProvider = flags
            }
        )
    private val util: GoogleClockStyleViewUtil

    init {
        // Set before util is built, so any main-dispatched work started during construction runs
        // eagerly on the unconfined dispatcher instead of the Android main looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        util =
            GoogleClockStyleViewUtil_Factory().apply {
                flagsProvider = flags
                registryProvider = WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory().apply { contextProvider = contextFactory }
                wallpaperAnalysisHelperProvider =
                    GoogleWallpaperAnalysisHelper_Factory().apply {
                        appContextProvider = contextFactory
                        aiClocksAvailabilityMonitorProvider = monitor
                    }
            }.get() as GoogleClockStyleViewUtil
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * The provider answers under the authority given here and holds one preset row: id, name,
     * thumbnail URI and metadata URI.
     */
    private fun installAiClocks(): AiClocksProvider =
        Robolectric.setupContentProvider(AiClocksProvider::class.java, "com.google.android.apps.aiclocks.provider").apply {
            presets.add(arrayOf("preset-1", "Bold", "content://thumb/1", "content://meta/1"))
        }

    @Test
    fun applyingAPresetReachesTheAiClocksAppAndTheRegistryReadsItBack() {
        installAiClocks()
        // A leftover cache entry for another preset; a successful apply must leave the cache
        // empty.
        util.presetAssetsCache["preset-0"] = Any()

        assertTrue(runIdling { applyPresetClock(context, "preset-1", util) })

        // After the apply, the registry's saved settings name DIGITAL_CLOCK_ATLAS.
        assertEquals("DIGITAL_CLOCK_ATLAS", util.registry.settings?.clockId)
        // No clock plugin draws that face here, so the lock screen falls back to the default.
        assertEquals(ClockRegistry.DEFAULT_CLOCK_ID, util.registry.currentClockId)
        assertTrue(util.presetAssetsCache.isEmpty())
    }

    @Test
    fun anUnknownPresetOrAMissingAppFails() {
        // Before the provider is installed the apply returns false; once it is installed, preset-9
        // matches no row and also returns false.
        assertFalse(runIdling { applyPresetClock(context, "preset-1", util) })
        installAiClocks()
        assertFalse(runIdling { applyPresetClock(context, "preset-9", util) })
    }

    @Test
    fun presetClocksAreFetchedOnceAiClocksAreAvailable() {
        installAiClocks()
        val service = ServiceInfo().apply {
            packageName = "com.google.android.apps.ai.icons"
            name = "com.google.android.apps.ai.icons.clockwalk.ipc.ClockwalkIpcService"
        }
        // Registering a resolve info for the clockwalk service component lets the monitor's
        // availability check find that service.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent().setComponent(ComponentName(service.packageName, service.name)),
            ResolveInfo().apply { serviceInfo = service },
        )
        (monitor.get() as AiClocksAvailabilityMonitor).checkAvailability(context)

        // Starts the fetch without waiting for it. The assertion below waits up to 5 s for the
        // first non-empty list, which must be the single row mapped into PresetClockData.
        util.wallpaperAnalysisHelper.refreshPresetClocksAsync()

        assertEquals(
            listOf(PresetClockData("preset-1", "Bold", "content://thumb/1", "content://meta/1")),
            runIdling { withTimeout(5_000) { util.wallpaperAnalysisHelper.presetClocksFlow.first { it.isNotEmpty() } } },
        )
    }
}
