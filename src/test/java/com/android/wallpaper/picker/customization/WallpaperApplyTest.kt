/*
 * Wires WallpaperInteractor and WallpaperAppliedStatusChecker by hand from their generated
 * factories. It checks that setting wallpapers reaches WallpaperManager, the repository and the
 * checker alike. The client, repository and checker share one WallpaperManager and one preferences
 * object backed by two SharedPreferences files. The repository is memoized, so the test reads the
 * same instance the interactor wrote through. Each test body runs in runBlocking, so every
 * suspending set returns before the assertions read state.
 */
package com.android.wallpaper.picker.customization

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.asset.ContentUriAsset
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl_Factory
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository_Factory
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor_Factory
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.testing.ShadowLiveWallpaperManager
import com.android.wallpaper.testing.installLiveWallpaper
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.android.wallpaper.util.WallpaperAppliedStatusChecker_Factory
import com.android.wallpaper.util.wallpaperconnection.HeadlessWallpaperConnector_Factory
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLiveWallpaperManager::class])
class WallpaperApplyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One context factory is shared by every factory below, so all parts see the same application.
     */
    private val context =
        ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(app))
    private val wallpaperManager = WallpaperManager.getInstance(app)
    /**
     * The same preferences instance is handed to the client, the repository and the checker.
     */
    private val preferences =
        DefaultGoogleWallpaperPreferences().apply {
            context = app
            sharedPrefs = app.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
            noBackupPrefs = app.getSharedPreferences("wallpaper-no-backup", Context.MODE_PRIVATE)
        }
    private val repositoryFactory =
        WallpaperRepository_Factory().apply {
            clientProvider =
                WallpaperClientImpl_Factory().apply {
                    contextProvider = context
                    wallpaperManagerProvider = Provider { wallpaperManager }
                    wallpaperPreferencesProvider = Provider { preferences }
                    wallpaperModelFactoryProvider = Provider { GoogleWallpaperModelFactory() }
                    loggerProvider = Provider {
                        // A dynamic proxy implements ThemesUserEventLogger and answers every call
                        // with null, so logging has no effect in these tests.
                        Proxy.newProxyInstance(
                            javaClass.classLoader,
                            arrayOf(ThemesUserEventLogger::class.java),
                        ) { _, _, _ ->
                            null
                        } as ThemesUserEventLogger
                    }
                }
            wallpaperPreferencesProvider = Provider { preferences }
            // Each get makes a new BroadcastDispatcher on the main looper.
            broadcastDispatcherProvider = Provider {
                BroadcastDispatcher(app, Looper.getMainLooper())
            }
            baseFlagsProvider = Provider { Flags() }
        }
    /**
     * DoubleCheck memoizes the repository, so the interactor and the test's repository.get() share
     * one instance.
     */
    private val repository = DoubleCheck.provider(repositoryFactory)
    private val interactor =
        WallpaperInteractor_Factory()
            .apply {
                repositoryProvider = repository
                // Each lambda provider here builds a new object on every get.
                directSetWallpaperUtilsProvider = Provider { GoogleDirectSetWallpaperUtils() }
                headlessWallpaperConnectorProvider =
                    HeadlessWallpaperConnector_Factory().apply { contextProvider = context }
                contextProvider = context
                baseFlagsProvider = Provider { Flags() }
            }
            .get() as WallpaperInteractor
    private val checker =
        WallpaperAppliedStatusChecker_Factory()
            .apply {
                contextProvider = context
                wallpaperPreferencesProvider = Provider { preferences }
                baseFlagsProvider = Provider { Flags() }
            }
            .get() as WallpaperAppliedStatusChecker

    private fun staticWallpaper(id: String): StaticWallpaperModel {
        val asset = ContentUriAsset(app, Uri.parse("content://images/$id"))
        return StaticWallpaperModel(
            CommonWallpaperData(
                WallpaperId(ComponentName(app, "Static"), id, "photos"),
                id,
                null,
                null,
                asset,
                ColorInfo(),
                Destination.NOT_APPLIED,
            ),
            StaticWallpaperData(asset, null),
            null,
            null,
            null,
        )
    }

    @Test
    fun staticAndLiveWallpapers_reachWallpaperManager_andTheCheckAgrees() = runBlocking {
        // installLiveWallpaper returns the live model together with its service, whose engines are
        // checked below.
        val (live, liveService) =
            installLiveWallpaper(app, ComponentName("com.example.live", "com.example.live.Live"))
        val static = staticWallpaper("beach")
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        interactor.setStaticWallpaper(WallpaperDestination.HOME, static, bitmap)
        interactor.setLiveWallpaper(WallpaperDestination.LOCK, live)

        // assertSame requires the home wallpaper to be the exact Bitmap instance passed in.
        assertSame(bitmap, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(
            live.liveWallpaperData.systemWallpaperInfo.component,
            wallpaperManager.getWallpaperInfo(WallpaperManager.FLAG_LOCK)!!.component,
        )
        // No engine of the live service remains after the live wallpaper is set.
        assertTrue(liveService.engines.isEmpty())
        // After these two sets, the checker reports the static model applied for home and the live
        // model applied for lock.
        assertTrue(checker.isApplied(static))
        assertTrue(checker.isApplied(live))
        val repository = repository.get() as WallpaperRepository
        // first() takes the flow's current home id.
        assertEquals("beach", repository.selectedWallpaperId(WallpaperDestination.HOME).first())

        // BOTH replaces home and lock at once, so neither earlier model counts as applied and the
        // lock id becomes forest.
        interactor.setStaticWallpaper(WallpaperDestination.BOTH, staticWallpaper("forest"), bitmap)

        assertFalse(checker.isApplied(static))
        assertFalse(checker.isApplied(live))
        assertEquals("forest", repository.selectedWallpaperId(WallpaperDestination.LOCK).first())
    }

    @Test
    fun creativeWallpaper_countsAsAppliedOnlyWhileItsAppMarksItCurrent() = runBlocking {
        val (live, _) =
            installLiveWallpaper(app, ComponentName("com.example.creative", "com.example.Creative"))
        val uri = Uri.parse("content://creative/1")
        // Copies the installed live model, differing only in the isCurrent flag passed into
        // CreativeWallpaperData.
        fun creative(isCurrent: Boolean) =
            live.copy(
                creativeWallpaperData =
                    CreativeWallpaperData(uri, uri, uri, uri, uri, "", "", null, isCurrent, null, false)
            )

        // The set uses the isCurrent = false copy.
        interactor.setLiveWallpaper(WallpaperDestination.BOTH, creative(isCurrent = false))

        // The checker follows the flag of the model it is given, not of the one that was set: on
        // the same installed component, the false copy is not applied and the true copy is.
        assertFalse(checker.isApplied(creative(isCurrent = false)))
        assertTrue(checker.isApplied(creative(isCurrent = true)))
    }
}
