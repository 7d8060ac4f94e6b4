/*
 * Checks that the theme picker options interactor marks options as new until a custom option has
 * been chosen. The interactor reads this from a preferences object backed by a SharedPreferences
 * file. Every `interactor()` call builds a fresh factory chain over the same preferences file, so
 * an interactor created after a write sees the new value.
 */
package com.android.wallpaper.customization

import android.app.Application
import android.content.Context
import com.android.wallpaper.customization.data.repository.ThemePickerCustomizationOptionsRepository_Factory
import com.android.wallpaper.customization.domain.interactor.ThemePickerCustomizationOptionsInteractor
import com.android.wallpaper.customization.domain.interactor.ThemePickerCustomizationOptionsInteractor_Factory
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemePickerCustomizationOptionsInteractorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val noBackupPrefs = context.getSharedPreferences("no_backup", Context.MODE_PRIVATE)

    private fun interactor() =
        ThemePickerCustomizationOptionsInteractor_Factory().apply {
            repositoryProvider =
                ThemePickerCustomizationOptionsRepository_Factory().apply {
                    // The preferences object uses the test's no_backup file, so the test can set
                    // the flag directly without going through the interactor.
                    preferencesProvider = Provider { DefaultGoogleWallpaperPreferences().apply { noBackupPrefs = this@ThemePickerCustomizationOptionsInteractorTest.noBackupPrefs } }
                }
        }.get() as ThemePickerCustomizationOptionsInteractor

    @Test
    fun optionsAreLabelledNewUntilACustomOptionIsChosen() = runTest {
        assertEquals(true, interactor().showNewLabelOptions.first())

        // `commit` writes synchronously, so the value is stored before the next interactor reads
        // it.
        noBackupPrefs.edit().putBoolean("any_custom_option_selected", true).commit()

        // A newly built interactor reads the flag again instead of reusing the first instance.
        assertEquals(false, interactor().showNewLabelOptions.first())
    }
}
