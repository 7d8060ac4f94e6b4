/*
 * Builds ClockPickerInteractor over ClockPickerRepositoryImpl and the app's ClockRegistry and adds
 * a second clock face, "ANALOG", beside "DEFAULT". The tests check that choices made through the
 * interactor reach Settings and ClockManager and read back through its flows. The registry
 * provider is memoized, so the test's handle and the repository work on one ClockRegistry. Main is
 * swapped for an unconfined test dispatcher in init and restored in tearDown.
 */
package com.android.customization.picker.clock

import android.app.Application
import android.app.customization.clock.ClockManager
import android.content.Context
import android.provider.Settings
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl_Factory
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor_Factory
import com.android.customization.picker.clock.shared.ClockSize
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController
import com.android.systemui.plugins.keyguard.ui.clocks.ClockMetadata
import com.android.systemui.plugins.keyguard.ui.clocks.ClockProvider
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.systemui.shared.clocks.DefaultClockProvider
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClockPickerInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val registry: ClockRegistry
    private val interactor: ClockPickerInteractor

    init {
        // Set before the registry is built, so anything the graph dispatches to Main runs at once
        // on the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val registryProvider =
            DoubleCheck.provider(
                WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory().apply {
                    contextProvider = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(context))
                }
            )
        // This is the same instance the repository gets, since DoubleCheck hands back its first
        // result.
        registry = registryProvider.get() as ClockRegistry
        // A second clock face on offer, as a clock plugin would add it.
        registry.registerClockProvider(
            object : ClockProvider {
                // Offers one extra face; createClock delegates to DefaultClockProvider, so ANALOG
                // renders the same views as the default face.
                override fun getClocks() = listOf(ClockMetadata("ANALOG", "Analog"))

                override fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets): ClockController =
                    DefaultClockProvider().createClock(context, settings, assets)
            }
        )
        val repository =
            ClockPickerRepositoryImpl_Factory().apply {
                // this is needed because the local val registryProvider shadows the factory
                // property inside apply.
                this.registryProvider = registryProvider as Provider<ClockRegistry>
                secureSettingsRepositoryProvider =
                    WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory().apply {
                        contextProvider = Provider { context }
                    } as Provider<com.android.systemui.shared.settings.data.repository.SecureSettingsRepository>
            }
        // The repository factory itself is not memoized, so each get builds a fresh repository
        // over the shared registry.
        interactor =
            ClockPickerInteractor_Factory().apply { repositoryProvider = repository }.get() as ClockPickerInteractor
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun choosingAClockReachesTheClockServiceAndReadsBack() = runTest {
        // Before any choice is made, the selection is DEFAULT.
        assertEquals("DEFAULT", interactor.selectedClock.first().clockId)

        interactor.setSelectedClock("ANALOG")

        // The choice is read back both from the platform ClockManager and from the interactor's
        // flow.
        assertEquals("ANALOG", ClockManager.getInstance(context).clock.clockId)
        assertEquals("ANALOG", interactor.selectedClock.first().clockId)
        // Sorted by id, ANALOG comes before DEFAULT, so [true, false] means that only ANALOG is
        // marked selected.
        assertEquals(listOf(true, false), interactor.allClocks.first().sortedBy { it.clockId }.map { it.isSelected })
    }

    @Test
    fun clockColorAndSizeAreKept() = runTest {
        // The color id, tone progress and seed color are stored together, and each is read back
        // through its own flow.
        interactor.setClockColor("RED", 40, 0xFF0000)
        interactor.setClockSize(ClockSize.SMALL)

        assertEquals("RED", interactor.selectedColorId.first())
        assertEquals(40, interactor.colorToneProgress.first())
        assertEquals(0xFF0000, interactor.seedColor.first())
        assertEquals(ClockSize.SMALL, interactor.selectedClockSize.first())
    }

    @Test
    fun aClockNotOnOfferOrUnreadableSettingsFallBackToTheDefault() = runTest {
        val resolver = context.contentResolver
        // Writes the setting directly, and refreshSettings makes the registry read it again. GONE
        // is not offered, so the selection falls back to DEFAULT.
        Settings.Secure.putString(resolver, ClockRegistry.CLOCK_SETTING, ClockSettings("GONE").toJson())
        registry.refreshSettings()
        assertEquals("DEFAULT", interactor.selectedClock.first().clockId)

        // A value that is not JSON parses to null instead of throwing.
        Settings.Secure.putString(resolver, ClockRegistry.CLOCK_SETTING, "not json")
        assertNull(registry.querySettings())
    }
}
