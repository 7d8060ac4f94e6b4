/*
 * Tests the keyguard quick affordance picker interactor against a real customization provider
 * running in Robolectric, with the interactor assembled by hand from its generated Dagger
 * factories. The init block registers the provider first, because the client's queries only
 * resolve once it is registered. It then builds one client and hands it to both the repository and
 * the interactor. Each test reads the slots and selections flows through `first()`, which takes
 * their current value after the `select` calls.
 */
package com.android.customization.picker.quickaffordance

import android.app.Application
import com.android.customization.picker.quickaffordance.data.repository.KeyguardQuickAffordancePickerRepository_Factory
import com.android.customization.picker.quickaffordance.domain.interactor.KeyguardQuickAffordancePickerInteractor
import com.android.customization.picker.quickaffordance.domain.interactor.KeyguardQuickAffordancePickerInteractor_Factory
import com.android.systemui.keyguard.CustomizationProvider
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient.Selection
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyguardQuickAffordancePickerInteractorTest {
    private val interactor: KeyguardQuickAffordancePickerInteractor

    init {
        // Registering under the client's own authority routes its content queries to this provider
        // in-process.
        Robolectric.setupContentProvider(CustomizationProvider::class.java, CustomizationProviderClient.AUTHORITY)
        // DoubleCheck keeps the first client it creates, so the repository and the interactor
        // below share one instance.
        val client =
            DoubleCheck.provider(
                WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory().apply {
                    contextProvider = Provider { RuntimeEnvironment.getApplication() }
                }
            )
        interactor =
            KeyguardQuickAffordancePickerInteractor_Factory().apply {
                // The repository and the interactor get the same client provider, so both see the
                // same provider state.
                repositoryProvider = KeyguardQuickAffordancePickerRepository_Factory().apply { clientProvider = client }
                clientProvider = client
            }.get() as KeyguardQuickAffordancePickerInteractor
    }

    @Test
    fun choosingAShortcutReachesSystemUiAndReadsBack() = runTest {
        // The slots come back in this order, start before end, and the test compares only their
        // ids.
        assertEquals(listOf("bottom_start", "bottom_end"), interactor.slots.first().map { it.id })

        interactor.select("bottom_start", "camera")

        assertEquals(listOf(Selection("bottom_start", "camera", "Camera")), interactor.selections.first())
    }

    @Test
    fun aFullSlotTakesTheNewShortcutInPlaceOfTheOld() = runTest {
        interactor.select("bottom_end", "home")
        interactor.select("bottom_start", "camera")
        // bottom_end already holds home when flashlight is chosen; the expected list has one entry
        // per slot, with flashlight where home was.
        interactor.select("bottom_end", "flashlight")

        assertEquals(
            listOf("bottom_start" to "camera", "bottom_end" to "flashlight"),
            interactor.selections.first().map { it.slotId to it.affordanceId },
        )
    }
}
