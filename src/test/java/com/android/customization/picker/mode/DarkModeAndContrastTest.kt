/*
 * Builds dark-mode and contrast interactors from generated factories over Robolectric's
 * UiModeManager and PowerManager. The tests check that setting dark mode reaches the UI mode
 * service and that a fresh interactor reads it back. They also check that battery saver disables
 * the switch once a refresh is requested, and that the contrast flow emits the current level and
 * then a changed one. Both interactors share one UiModeManagerImpl factory, while the mode and
 * contrast themselves live in the system service.
 */
package com.android.customization.picker.mode

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.os.PowerManager
import com.android.customization.picker.mode.data.repository.DarkModeRepository_Factory
import com.android.customization.picker.mode.data.repository.DarkModeStateRepository_Factory
import com.android.customization.picker.mode.domain.interactor.DarkModeInteractor
import com.android.customization.picker.mode.domain.interactor.DarkModeInteractor_Factory
import com.android.customization.picker.mode.shared.util.DarkModeUtilImpl_Factory
import com.android.customization.picker.settings.data.repository.ColorContrastSectionRepository_Factory
import com.android.customization.picker.settings.domain.interactor.ColorContrastSectionInteractor
import com.android.customization.picker.settings.domain.interactor.ColorContrastSectionInteractor_Factory
import com.android.wallpaper.system.PowerManagerImpl_Factory
import com.android.wallpaper.system.UiModeManagerImpl_Factory
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DarkModeAndContrastTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val contextProvider = Provider { context }
    /**
     * Shared by the dark-mode state repository and the contrast repository.
     */
    private val uiModeManager = UiModeManagerImpl_Factory().apply { contextProvider = this@DarkModeAndContrastTest.contextProvider }

    /**
     * Rebuilds the whole chain each call, so a second call gives an interactor with no state from
     * the first.
     */
    private fun darkModeInteractor(): DarkModeInteractor {
        val state = DarkModeStateRepository_Factory().apply { uiModeManagerProvider = uiModeManager }
        val repository =
            DarkModeRepository_Factory().apply {
                darkModeUtilProvider = DarkModeUtilImpl_Factory().apply { contextProvider = this@DarkModeAndContrastTest.contextProvider }
                darkModeStateRepositoryProvider = state
                powerManagerProvider = PowerManagerImpl_Factory().apply { contextProvider = this@DarkModeAndContrastTest.contextProvider }
            }
        return DarkModeInteractor_Factory().apply { repositoryProvider = repository }.get() as DarkModeInteractor
    }

    @Test
    fun choosingDarkModeReachesTheUiModeServiceAndReadsBack() {
        val interactor = darkModeInteractor()
        // Dark mode is expected to be available by default.
        assertTrue(interactor.isAvailable)

        interactor.setIsDarkMode(true)
        assertEquals(UiModeManager.MODE_NIGHT_YES, context.getSystemService(UiModeManager::class.java)!!.nightMode)
        assertTrue(interactor.isDarkMode.value)
        // A separate interactor sees the same value, so the mode is read from the service rather
        // than held by the first interactor.
        assertTrue(darkModeInteractor().isDarkMode.value)

        interactor.setIsDarkMode(false)
        assertFalse(interactor.isDarkMode.value)
    }

    @Test
    fun batterySaverDisablesTheSwitch() = runTest {
        val interactor = darkModeInteractor()
        assertTrue(interactor.isEnabled.first())

        // Power save is turned on in the shadow, but isEnabled changes only after the refresh call
        // below.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        interactor.refreshIsPowerSaveModeActivated()
        assertFalse(interactor.isEnabled.first())
    }

    @Test
    fun contrastLevelReadsBackAndFollowsChanges() = runTest(UnconfinedTestDispatcher()) {
        val interactor =
            ColorContrastSectionInteractor_Factory().apply {
                colorContrastSectionRepositoryProvider =
                    ColorContrastSectionRepository_Factory().apply { uiModeManagerProvider = uiModeManager }
            }.get() as ColorContrastSectionInteractor
        val values = mutableListOf<Float>()
        // take(2) completes after two values, which lets join return.
        val job = launch { interactor.contrast.take(2).toList(values) }

        shadowOf(context.getSystemService(UiModeManager::class.java)).setContrast(0.5f)
        job.join()
        // 0f is the level before setContrast, and 0.5f is the change.
        assertEquals(listOf(0f, 0.5f), values)
    }
}
