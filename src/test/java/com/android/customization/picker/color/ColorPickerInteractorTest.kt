/*
 * Builds the color picker's interactor, repository and color manager by hand from their generated
 * factories over a Robolectric application. The tests check three things: a chosen preset color is
 * written to the secure theme setting and read back, an unparsable setting yields no current
 * option, and the preview color generator follows the applied option. interactor() must run before
 * any interactor is used, because it installs the themes stub package and registers that package's
 * bundle resources with the shadow package manager. colorManager is one memoized instance, so the
 * repository and the tests that call the manager directly work on the same manager within a test.
 */
package com.android.customization.picker.color

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import com.android.customization.model.color.ColorCustomizationManager
import com.android.customization.model.color.ColorOption
import com.android.customization.picker.color.data.repository.ColorPickerRepositoryImpl_Factory
import com.android.customization.picker.color.data.util.MaterialColorsGenerator
import com.android.customization.picker.color.data.util.MaterialColorsGenerator_Factory
import com.android.customization.picker.color.domain.interactor.ColorPickerInteractor
import com.android.customization.picker.color.domain.interactor.ColorPickerInteractor_Factory
import com.android.systemui.monet.ColorScheme
import com.android.systemui.monet.Style
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory
import com.android.wallpaper.picker.di.modules.ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPackageManager
import standin.PackageResources

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorPickerInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every factory here takes a provider, so the application context is wrapped once and handed
     * to each of them.
     */
    private val contextProvider = Provider { context }
    /**
     * DoubleCheck.provider keeps the first instance get() creates, so the repository and the tests
     * share one manager; JUnit 4 makes a new test instance for each test method, so that sharing
     * never spans tests.
     */
    private val colorManager =
        DoubleCheck.provider(
            WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory().apply {
                // The labelled this is needed because inside apply a bare contextProvider would
                // name the factory's own field.
                contextProvider = this@ColorPickerInteractorTest.contextProvider
            }
        )
    /**
     * The same seed feeds the "blue" bundle resource and the option applied in the preview test,
     * so the expected scheme there is derived from exactly the value the generator sees.
     */
    private val blue = 0xFF1E88E5.toInt()

    private fun interactor(): ColorPickerInteractor {
        // The themes stub package ships two preset bundles.
        val packageName = context.getString(com.google.android.apps.wallpaper.R.string.themes_stub_package)
        // The package name is read from the app's own string resource, so the installed package is
        // the one looked up through that resource.
        shadowOf(context.packageManager).installPackage(
            PackageInfo().apply {
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            }
        )
        // Resources are keyed by package name; color_bundles lists bundle names and each name has
        // a matching color_seed_<name> integer, which the test expects to produce one option per
        // name titled by that name.
        ShadowPackageManager.resources[packageName] =
            PackageResources(context.resources, packageName).apply {
                add("array", "color_bundles", arrayOf("blue", "green"))
                add("integer", "color_seed_blue", blue)
                add("integer", "color_seed_green", 0xFF43A047.toInt())
            }
        val repository =
            ColorPickerRepositoryImpl_Factory().apply {
                appContextProvider = contextProvider
                colorManagerProvider = colorManager
                colorProvider =
                    ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory().apply {
                        this.contextProvider = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(context))
                    }
            }
        // Each call builds a fresh interactor chain, apart from the shared color manager.
        return ColorPickerInteractor_Factory().apply { repositoryProvider = repository }.get() as ColorPickerInteractor
    }

    @Test
    fun choosingAColorReachesTheSystemThemeSettingAndReadsBack() = runTest {
        val interactor = interactor()
        // Before anything is selected, the first value of the selected option flow is null.
        assertNull(interactor.selectedColorOption.first())
        // single fails if no option or more than one option has the title "blue", so it also
        // guards against duplicate bundle names.
        val blueOption = interactor.colorOptions.first().single { it.mTitle == "blue" }

        interactor.select(blueOption)

        assertEquals(blueOption, interactor.selectedColorOption.first())
        // Reads the raw setting string that select wrote; fromJson must turn it back into an
        // option equal to the chosen one.
        val setting = Settings.Secure.getString(context.contentResolver, ColorCustomizationManager.THEME_SETTING)
        assertEquals(blueOption, ColorCustomizationManager.fromJson(setting))
    }

    @Test
    fun anUnreadableThemeSettingMeansTheDefaultColors() {
        // A value that is not valid JSON is stored directly, without going through the manager.
        Settings.Secure.putString(context.contentResolver, ColorCustomizationManager.THEME_SETTING, "{broken")
        // The manager reports no current option rather than throwing.
        assertNull((colorManager.get() as ColorCustomizationManager).getCurrentColorOption())
    }

    @Test
    fun previewColorsFollowTheThemeInForce() = runTest {
        val generator =
            MaterialColorsGenerator_Factory().apply {
                applicationContextProvider = contextProvider
                // The generator is built with no theme manager at all.
                themeManagerProvider = Provider { null }
                secureSettingsRepositoryProvider =
                    WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory().apply {
                        contextProvider = this@ColorPickerInteractorTest.contextProvider
                    }
            }.get() as MaterialColorsGenerator
        // With nothing applied yet, generate returns null.
        assertNull(generator.generate())

        (colorManager.get() as ColorCustomizationManager).apply(ColorOption("blue", blue, Style.VIBRANT, ColorOption.SOURCE_PRESET, 0))

        // Worked value: the scheme for the blue seed, light (false) and VIBRANT, gives primary
        // palette tone 50; this must equal the generated entry for system_accent1_500.
        val expected = ColorScheme(blue, false, Style.VIBRANT).materialScheme.primaryPalette.tone(50)
        assertEquals(expected, generator.generate()!!.get(android.R.color.system_accent1_500))
    }
}
