/*
 * Checks what the application's start leaves in place. The Hilt singleton component and the
 * injector published in InjectorProvider must hand out the same injector and the same preferences,
 * and the preferences must write to the no-backup file. The second test checks the crash handler
 * that the app installs: it resets both pending statuses to 0 and passes the throwable on to the
 * handler that was the default before the app started.
 */
package com.google.android.apps.wallpaper.picker

import com.android.wallpaper.config.Flags
import com.android.wallpaper.module.InjectorProvider
import com.android.wallpaper.module.WallpaperPickerGoogleInjector
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The start: Android creates the manifest's Application, which builds the app-wide component. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WallpapersApplicationTest {
    @Test
    fun startBuildsTheComponentThatTheJobsReach() {
        val app = RuntimeEnvironment.getApplication() as WallpapersApplication
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        val injector = InjectorProvider.getInjector() as WallpaperPickerGoogleInjector

        // assertSame requires one instance: the component's provider and InjectorProvider must
        // hand out the very same injector.
        assertSame(component.wallpaperPickerGoogleInjectorProvider.get(), injector)
        assertTrue(component.provideFlagsProvider.get() is Flags)
        assertTrue(component.bindExtendedEffectsHelperProvider.get() is GoogleExtendedEffectsHelper)
        val preferences = component.defaultGoogleWallpaperPreferencesProvider.get()
        assertSame(preferences, injector.getPreferences(app))
        // Writing 1 through the preferences and reading the raw noBackupPrefs with default 0 shows
        // that the value landed under that key in that file.
        injector.preferences.setPendingDailyWallpaperUpdateStatus(1)
        val noBackupPrefs = injector.preferences.noBackupPrefs
        assertEquals(1, noBackupPrefs.getInt("pending_daily_wallpaper_update_status", 0))
        assertNotNull(injector.getWallpaperRefresher(app))
        assertNotNull(injector.getWallpaperPersister(app))
        assertNotNull(injector.getAlarmManagerWrapper(app))
        assertNotNull(injector.getServerFetcher())
        assertNotNull(injector.`getUserEventLogger$1`())
    }

    @Test
    fun crashClearsThePendingStatesAndReachesThePreviousHandler() {
        var handed: Throwable? = null
        // With LazyApplication on, the app is created only at getApplication below, so this
        // handler is in place before the app starts and gets wrapped by it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handed = e }
        RuntimeEnvironment.getApplication() // starts the app, which wraps the handler set above
        val injector = InjectorProvider.getInjector() as WallpaperPickerGoogleInjector
        val prefs = injector.preferences.noBackupPrefs
        prefs.edit()
            .putInt("pending_wallpaper_set_status", 1)
            .putInt("pending_daily_wallpaper_update_status", 1)
            .commit()
        val crash = IllegalStateException("crash")

        // The handler is called directly instead of throwing, so the test thread does not die and
        // the checks below still run.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), crash)

        // Default -1 tells a reset apart from a removed key: a reset reads 0, while a removed key
        // reads -1 and fails.
        assertEquals(0, prefs.getInt("pending_wallpaper_set_status", -1))
        assertEquals(0, prefs.getInt("pending_daily_wallpaper_update_status", -1))
        assertSame(crash, handed)
    }
}
