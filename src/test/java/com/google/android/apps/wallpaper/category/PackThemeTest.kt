/*
 * Tests the pack theme interactor and its repository, both built by hand from Dagger factories on
 * the Robolectric application. A DataSeedService registered before building supplies what the
 * repository fetches. Each test then waits and compares packThemeData with a complete expected
 * PackThemeData.
 */
package com.google.android.apps.wallpaper.category

import android.app.Application
import com.android.customization.packtheme.data.PackThemeData
import com.android.customization.packtheme.data.ThemePackInfo
import com.google.android.apps.wallpaper.category.client.PackApiClient_Factory
import com.google.android.apps.wallpaper.category.data.repository.GooglePackThemeRepository_Factory
import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor
import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor_Factory
import com.google.android.apps.wallpaper.category.providers.PackServiceProviderImpl_Factory
import com.google.android.apps.wallpaper.category.client.PackApiClient
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.DataSeedService

// The bundle test runs first: the unbindable bundle of the other leaves a binding whose late
// callback (no binder) would reach the next test of this JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(application = CategoryTestApp::class)
class PackThemeTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    /** Builds the interactor as the app's component does; the repository starts its first fetch. */
    private fun interactor(): GooglePackThemeInteractor {
        val repository =
            GooglePackThemeRepository_Factory().apply {
                contextProvider = application.contextFactory()
                // DoubleCheck.provider memoizes the client so the repository reuses one instance;
                // its return type needs the unchecked cast to Provider<PackApiClient>.
                @Suppress("UNCHECKED_CAST")
                packApiClientProvider =
                    DoubleCheck.provider(
                        PackApiClient_Factory().apply {
                            packServiceProvider =
                                PackServiceProviderImpl_Factory().apply {
                                    contextProvider = application.contextFactory()
                                }
                        }
                    ) as Provider<PackApiClient>
            }
        // The result is cast to the concrete class whose packThemeData the tests read.
        return GooglePackThemeInteractor_Factory().apply {
            packThemeRepositoryProvider = repository
            contextProvider = application.contextFactory()
        }.get() as GooglePackThemeInteractor
    }

    @Test
    fun packThemeDataComesFromTheCustomizationBundle() {
        // Six values in ThemePackInfo's constructor order; the expected currentThemePackInfo
        // repeats them one for one.
        val current = arrayOf("autumn", "Autumn", "Warm tones", "content://packs/autumn", "Leaves", "nav-1")
        // Registered before interactor() is called, because building the repository starts its
        // fetch.
        application.register(DataSeedService(current, null, "com.example.PackDetailActivity"))

        val interactor = interactor()
        // Any change from the default PackThemeData ends the wait.
        awaitUntil { interactor.packThemeData.value != PackThemeData() }

        // The second service argument is null, and suggestedChipThemePackInfo is expected to stay
        // ThemePackInfo() while the banner and the chip stay hidden.
        assertEquals(
            PackThemeData(
                showPackThemeBanner = false,
                showPackThemeChipButton = false,
                isEnabled = true,
                launchingDetailActivityClass = "com.example.PackDetailActivity",
                launchingPackageName = DataSeedService.PACKAGE,
                suggestedChipThemePackInfo = ThemePackInfo(),
                currentThemePackInfo =
                    ThemePackInfo("autumn", "Autumn", "Warm tones", "content://packs/autumn", "Leaves", "nav-1"),
            ),
            interactor.packThemeData.value,
        )
    }

    @Test
    fun withoutTheBundleTheDataStaysDefault() {
        // The component is declared unbindable before anything is built, so the repository's bind
        // fails; this DataSeedService is created only for its component.
        shadowOf(application).declareComponentUnbindable(DataSeedService(null, null, "").component)
        val interactor = interactor()
        // The condition never holds, so this waits the full 2000 ms, which gives any late update
        // time to change packThemeData before the check.
        awaitUntil(timeoutMs = 2_000) { false }

        assertEquals(PackThemeData(), interactor.packThemeData.value)
    }
}
