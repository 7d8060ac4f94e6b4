/*
 * Builds PackThemeViewModel from its generated factory around a GooglePackThemeInteractor whose
 * packThemeData is the test's MutableStateFlow. Assigning data.value is therefore enough to change
 * what the view model's intent flows emit. Each test sets the data first and then reads the
 * current intent with first().
 */
package com.android.customization.packtheme

import android.app.Application
import com.android.customization.packtheme.data.PackThemeData
import com.android.customization.packtheme.data.ThemePackInfo
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel_Factory
import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackThemeViewModelTest {
    private val data = MutableStateFlow(PackThemeData())
    private val viewModel =
        PackThemeViewModel_Factory().apply {
            // A new interactor is built on each get, but every one of them shares the single data
            // flow.
            interactorProvider = Provider {
                GooglePackThemeInteractor().apply {
                    packThemeData = data
                    noAppErrorMessage = "no app"
                }
            }
        }.get() as PackThemeViewModel

    @Test
    fun thePackEntriesOpenThePackAppOnTheirPack() = runTest {
        data.value =
            PackThemeData(
                isEnabled = true,
                launchingDetailActivityClass = "com.example.packs.Detail",
                launchingPackageName = "com.example.packs",
                suggestedChipThemePackInfo = ThemePackInfo(launchingNavigationId = "suggested"),
                currentThemePackInfo = ThemePackInfo(launchingNavigationId = "current"),
            )

        // first takes the value for the data set above; the double bang fails the test if the flow
        // gives null.
        val current = viewModel.startPackThemeActivityIntent.first()!!
        val suggested = viewModel.startSuggestedThemePackActivityIntent.first()!!
        // The intent's component class comes from launchingDetailActivityClass. Each intent
        // carries its own pack's navigation id as an extra: "current" for the current pack and
        // "suggested" for the suggested chip.
        assertEquals("com.example.packs.Detail", current.component?.className)
        assertEquals("current", current.getStringExtra(PackThemeViewModel.EXTRA_NAVIGATION_ID))
        assertEquals("suggested", suggested.getStringExtra(PackThemeViewModel.EXTRA_NAVIGATION_ID))
    }

    @Test
    fun withoutAnEnabledPackAppThereIsNothingToOpen() = runTest {
        // A disabled pack app yields no intent, even when a package and an activity class are set.
        data.value = PackThemeData(isEnabled = false, launchingPackageName = "com.example.packs", launchingDetailActivityClass = "D")
        assertNull(viewModel.startPackThemeActivityIntent.first())
        // When the app is enabled but no package or activity class is set, the suggested intent is
        // null as well.
        data.value = PackThemeData(isEnabled = true)
        assertNull(viewModel.startSuggestedThemePackActivityIntent.first())
    }
}
