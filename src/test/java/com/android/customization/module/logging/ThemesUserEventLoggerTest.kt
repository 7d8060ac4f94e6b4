/*
 * Builds a GoogleUserEventLoggerImpl by hand from its generated Dagger factories, wires each
 * provider to the Robolectric application, and checks the atoms it writes through ShadowStatsLog.
 * The init block assembles the graph from the bottom up: first the shared memoized providers, then
 * the themes logger factory, then the Google logger that wraps it. Each test reads the leading int
 * fields of the recorded StatsEvent bytes with ints and compares them to the logger's constants.
 * Dispatchers.Main is swapped for an unconfined test dispatcher for the whole instance and
 * restored in tearDown.
 */
package com.android.customization.module.logging

import android.app.Application
import android.app.WallpaperManager
import android.content.Context
import android.util.StatsEvent
import com.android.customization.model.color.ColorCustomizationManager
import com.android.customization.model.color.ColorOption
import com.android.customization.model.grid.DefaultShapeGridManager_Factory
import com.android.customization.model.grid.GridOptionModel
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl_Factory
import com.android.customization.picker.icon.data.repository.ThemePickerIconStyleRepository_Factory
import com.android.customization.picker.runIdling
import com.android.systemui.monet.Style
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.systemui.shared.settings.data.repository.SecureSettingsRepository
import com.android.wallpaper.config.Flags
import com.android.wallpaper.module.GoogleUserEventLoggerImpl
import com.android.wallpaper.module.GoogleUserEventLoggerImpl_Factory
import com.android.wallpaper.module.WallpaperPreferences
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatsLog

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemesUserEventLoggerTest {
    /**
     * The application context that every factory below receives, either directly or through
     * contextProvider.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val contextProvider = Provider { context }
    /**
     * DoubleCheck memoizes the provider, so the themes logger and
     * theSnapshotHoldsTheChoicesInForce get the same ColorCustomizationManager. An option the test
     * applies is therefore the one the snapshot reads.
     */
    private val colorManager =
        DoubleCheck.provider(
            WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory().apply {
                contextProvider = this@ThemesUserEventLoggerTest.contextProvider
            }
        )
    private val logger: GoogleUserEventLoggerImpl

    init {
        // Runs before any factory below is asked for an instance, so any work those objects
        // dispatch to Main runs eagerly on the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The session id and the stats logger factory are each memoized once and handed to both
        // loggers, so both loggers see one session id and one factory instance.
        val sessionId = DoubleCheck.provider(AppSessionIdImpl_Factory.InstanceHolder.INSTANCE)
        val statsLoggerFactory = DoubleCheck.provider(SysUiStatsLoggerFactoryImpl_Factory.InstanceHolder.INSTANCE)
        @Suppress("UNCHECKED_CAST")
        val clockRepository =
            ClockPickerRepositoryImpl_Factory().apply {
                registryProvider =
                    WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory().apply {
                        // The clock registry factory takes the Hilt application context provider,
                        // not the plain lambda used elsewhere.
                        contextProvider = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(context))
                    } as Provider<ClockRegistry>
                secureSettingsRepositoryProvider =
                    WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory().apply {
                        contextProvider = this@ThemesUserEventLoggerTest.contextProvider
                    } as Provider<SecureSettingsRepository>
            } as Provider<ClockPickerRepositoryImpl>
        val themesLogger =
            ThemesUserEventLoggerImpl_Factory().apply {
                // Each get builds a new proxy from preferences; the proxy keeps no state, so every
                // instance answers the same way.
                preferencesProvider = Provider { preferences() }
                wallpaperManagerProvider = Provider { WallpaperManager.getInstance(context) }
                baseFlagsProvider = Provider { Flags() }
                colorManagerProvider = colorManager
                // This provider is not memoized, so each get builds a new grid manager.
                shapeGridManagerProvider = DefaultShapeGridManager_Factory().apply { contextProvider = this@ThemesUserEventLoggerTest.contextProvider }
                iconStyleRepositoryProvider =
                    ThemePickerIconStyleRepository_Factory().apply {
                        appContextProvider = this@ThemesUserEventLoggerTest.contextProvider
                        contentResolverProvider = Provider { context.contentResolver }
                    }
                // The clock repository factory is not memoized either; it gets its registry and
                // its secure settings through their own factories.
                clockPickerRepositoryProvider = clockRepository
                customizationProviderClientProvider =
                    WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory().apply {
                        contextProvider = this@ThemesUserEventLoggerTest.contextProvider
                    }
                appSessionIdProvider = sessionId
                sysUiStatsLoggerFactoryProvider = statsLoggerFactory
            }
        // Wrapping the themes factory in DoubleCheck makes the Google logger hold a single
        // ThemesUserEventLoggerImpl.
        logger =
            GoogleUserEventLoggerImpl_Factory().apply {
                themesUserEventLoggerProvider = DoubleCheck.provider(themesLogger)
                sysUiStatsLoggerFactoryProvider = statsLoggerFactory
                appSessionIdProvider = sessionId
            }.get() as GoogleUserEventLoggerImpl
    }

    /**
     * Resets Main after each test so that the test dispatcher set in init does not carry over into
     * later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** The app's wallpaper preferences, as far as the logger reads them: a static wallpaper. */
    private fun preferences(): WallpaperPreferences =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WallpaperPreferences::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Every interface call, including hashCode and equals from java.lang.Object, is
                // answered here by return type. getWallpaperPresentationMode gives 1, any other
                // int method 0, longs 0L, booleans false and everything else null.
                Int::class.javaPrimitiveType -> if (method.name == "getWallpaperPresentationMode") 1 else 0
                Long::class.javaPrimitiveType -> 0L
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as WallpaperPreferences

    /** The first int fields of an atom: the action, the screen, the seed color... */
    private fun StatsEvent.ints(count: Int): List<Int> {
        // Skipped: object type, element count, timestamp (type and long), atom id (type and int).
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).position(2 + 9 + 5)
        // Each int field is a one-byte type tag followed by a four-byte little-endian value; get
        // drops the tag and int reads the value. Starting at byte 16 with count 2, the tags sit at
        // 16 and 21 and the values at 17–20 and 22–25. A non-int field among the first count
        // fields would be misread.
        return List(count) { buffer.get().let { buffer.int } }
    }

    @Test
    fun eachEventIsWrittenAsOneStylePickerAtom() {
        // Three different calls, each expected to yield exactly one atom, in call order.
        logger.logRotationStarted()
        logger.logGridApplied(GridOptionModel("practical", "4x4", true, 4, 4, 0))
        logger.logEnterScreen(3)

        val events = ShadowStatsLog.getStatsEvents()
        // All three atoms share the STYLE_UI_CHANGED id; only their action field tells them apart.
        assertEquals(List(3) { SysUiStatsLoggerImpl.STYLE_UI_CHANGED }, events.map { it.atomId })
        // The second int is 0 for the two calls that pass no screen and carries the 3 passed to
        // logEnterScreen.
        assertEquals(
            listOf(
                listOf(ThemesUserEventLoggerImpl.ROTATION_STARTED, 0),
                listOf(ThemesUserEventLoggerImpl.GRID_APPLIED, 0),
                listOf(ThemesUserEventLoggerImpl.ENTER_SCREEN, 3),
            ),
            events.map { it.ints(2) },
        )
    }

    @Test
    fun theSnapshotHoldsTheChoicesInForce() {
        (colorManager.get() as ColorCustomizationManager)
            .apply(ColorOption("Blue", 0xFF1E88E5.toInt(), Style.VIBRANT, ColorOption.SOURCE_PRESET, 2))

        // logSnapshot suspends; runIdling runs it on an IO thread while it idles the main looper,
        // so work the call posts to main can finish.
        runIdling { logger.logSnapshot() }

        // The third int is the seed color of the option just applied through the shared
        // colorManager. single fails if the snapshot wrote no atom or more than one.
        assertEquals(
            listOf(ThemesUserEventLoggerImpl.SNAPSHOT, 0, 0xFF1E88E5.toInt()),
            ShadowStatsLog.getStatsEvents().single().ints(3),
        )
    }
}
