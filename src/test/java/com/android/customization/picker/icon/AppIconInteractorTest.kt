/*
 * Checks the app icon interactor against a launcher from installLauncher and an AI icon service
 * bound through Robolectric's shadow application. Icon styles and the app-label switch must
 * round-trip. The AI theme style must be offered only when the service reports a theme and
 * accepted only when that theme is ready. The init block sets the Main dispatcher and registers
 * the bound service before any test runs, and tearDown shuts the provider's channel and restores
 * Main. interactor() rebuilds the factory tree for each test, while the AI client always uses the
 * one memoized service provider.
 */
package com.android.customization.picker.icon

import android.app.Application
import android.content.Context
import com.android.customization.model.grid.DefaultShapeGridManager_Factory
import com.android.customization.picker.grid.data.repository.ShapeRepository_Factory
import com.android.customization.picker.icon.data.repository.ThemePickerIconStyleRepository_Factory
import com.android.customization.picker.icon.domain.interactor.AppIconInteractor
import com.android.customization.picker.icon.domain.interactor.AppIconInteractor_Factory
import com.android.customization.picker.icon.shared.model.ThemePickerIconStyle
import com.android.customization.picker.installLauncher
import com.android.customization.picker.runIdling
import com.android.wallpaper.picker.icon.data.client.AiIconClient_Factory
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl_Factory
import com.android.wallpaper.picker.icon.data.repository.GoogleIconStyleRepository_Factory
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AiIconService

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIconInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val contextProvider = Provider { context }
    /**
     * Tests set theme and isGenerating on this object to control what the bound service reports.
     */
    private val aiIcons = AiIconService()
    /**
     * Memoized so the AI client and tearDown reach the same provider instance, and therefore the
     * same channel.
     */
    private val aiIconServiceProvider =
        DoubleCheck.provider(
            AiIconServiceProviderImpl_Factory().apply {
                contextProvider = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(context))
            }
        )

    init {
        // This runs at construction, before any test method, so work sent to Main lands on the
        // unconfined test dispatcher; tearDown undoes it.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Binding to aiIcons.component is answered with the binder from aiIcons.start(), so the
        // provider's bind reaches this in-process service.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(aiIcons.component, aiIcons.start())
    }

    @After
    fun tearDown() {
        (aiIconServiceProvider.get() as AiIconServiceProviderImpl).channel.shutdownNow()
        Dispatchers.resetMain()
    }

    /**
     * The shape repository gets an unmemoized manager factory of its own, and the icon style
     * repository combines the theme picker repository with the AI client.
     */
    private fun interactor() =
        AppIconInteractor_Factory().apply {
            shapeRepositoryProvider =
                ShapeRepository_Factory().apply {
                    contextProvider = this@AppIconInteractorTest.contextProvider
                    shapeGridManagerProvider = DefaultShapeGridManager_Factory().apply { contextProvider = this@AppIconInteractorTest.contextProvider }
                }
            iconStyleRepositoryProvider =
                GoogleIconStyleRepository_Factory().apply {
                    contextProvider = this@AppIconInteractorTest.contextProvider
                    contentResolverProvider = Provider { context.contentResolver }
                    packageManagerProvider = Provider { context.packageManager }
                    themePickerRepositoryProvider =
                        ThemePickerIconStyleRepository_Factory().apply {
                            appContextProvider = this@AppIconInteractorTest.contextProvider
                            contentResolverProvider = Provider { context.contentResolver }
                        }
                    aiIconClientProvider = AiIconClient_Factory().apply { providerProvider = aiIconServiceProvider }
                }
        }.get() as AppIconInteractor

    @Test
    fun choosingAnIconStyleReachesTheLauncherAndReadsBack() {
        installLauncher(context)
        val interactor = interactor()
        // DEFAULT is the selected style before any change.
        assertEquals(ThemePickerIconStyle.DEFAULT, runIdling { interactor.selectedIconStyle.first() })

        assertTrue(runIdling { interactor.applyIconStyle(ThemePickerIconStyle.MONOCHROME) })

        assertEquals(ThemePickerIconStyle.MONOCHROME, runIdling { interactor.selectedIconStyle.first() })
        // Labels are written and then read back as true.
        runIdling { interactor.applyShouldShowAppLabels(true) }
        assertEquals(true, runIdling { interactor.shouldShowAppLabels.first() })
    }

    @Test
    fun choosingTheAiThemeSendsTheThemeTheAiIconAppMade() {
        installLauncher(context)
        // The first entry is the id that the sheet test later sees in the launcher's
        // icon_theme_id, and the second is the title shown for the style.
        aiIcons.theme = arrayOf("theme-7", "Sketch", "half4 main(float2 p) { return half4(1); }")
        val interactor = interactor()
        // With a theme present, the AI style is expected first, ahead of the two built-in styles.
        assertEquals(
            listOf(GoogleIconStyle.EXTENDIBLE_THEME, ThemePickerIconStyle.DEFAULT, ThemePickerIconStyle.MONOCHROME),
            runIdling { interactor.iconStyleModels.first() }.map { it.iconStyle },
        )

        assertTrue(runIdling { interactor.applyIconStyle(GoogleIconStyle.EXTENDIBLE_THEME) })

        // The theme id reaches the style once the launcher's answer comes in after the first value.
        runIdling { withTimeout(5_000) { interactor.selectedIconStyle.first { it == GoogleIconStyle.EXTENDIBLE_THEME } } }
    }

    @Test
    fun theAiThemeCannotBeChosenWhileItIsMadeOrAbsent() {
        installLauncher(context)
        val interactor = interactor()
        // No theme has been set yet, so the AI style is refused.
        assertFalse(runIdling { interactor.applyIconStyle(GoogleIconStyle.EXTENDIBLE_THEME) })

        // The theme now has an empty third entry and the service reports it is still generating;
        // the style is still refused.
        aiIcons.theme = arrayOf("theme-8", "Sketch", "")
        aiIcons.isGenerating = true
        assertFalse(runIdling { interactor.applyIconStyle(GoogleIconStyle.EXTENDIBLE_THEME) })
    }

    @Test
    fun withoutALauncherOnlyTheDefaultStyleIsOffered() {
        val interactor = interactor()

        // Without a launcher only DEFAULT is offered, and MONOCHROME is refused.
        assertEquals(listOf(ThemePickerIconStyle.DEFAULT), runIdling { interactor.iconStyleModels.first() }.map { it.iconStyle })
        assertFalse(runIdling { interactor.applyIconStyle(ThemePickerIconStyle.MONOCHROME) })
    }
}
