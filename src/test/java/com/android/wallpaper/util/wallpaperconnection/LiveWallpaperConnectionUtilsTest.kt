/*
 * Checks how LiveWallpaperConnectionUtils connects preview windows to a live wallpaper service
 * installed with installLiveWallpaper. One test connects a window and checks that a second connect
 * reuses the engine, attached with the requested screen. It compares the engine's color with the
 * shared colors flow, then disconnects everything. The other test makes the component unbindable
 * and expects no connection.
 */
package com.android.wallpaper.util.wallpaperconnection

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Point
import android.os.Binder
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.picker.customization.shared.model.WallpaperColorsModel
import com.android.wallpaper.testing.installLiveWallpaper
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LiveWallpaperService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveWallpaperConnectionUtilsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each test instance builds its own utils through the generated factory. colors, read through
     * the class, is shared between them.
     */
    private val utils =
        LiveWallpaperConnectionUtils_Factory()
            .apply {
                contextProvider =
                    ApplicationContextModule_ProvideContextFactory.create(
                        ApplicationContextModule(app)
                    )
                effectsControllerProvider = Provider { CinematicEffectsController() }
            }
            .get() as LiveWallpaperConnectionUtils

    @Test
    fun liveWallpaper_connectsAndDisconnects() = runBlocking {
        val (wallpaper, service) = installLiveWallpaper(app, ComponentName("com.example.live", "Live"))
        val window = Binder()

        val engine =
            utils.connect(wallpaper, window, 0, Point(100, 200), WallpaperManager.FLAG_LOCK)!!

        // A second connect for the same window returns the same engine even with which = 0. The
        // engine keeps FLAG_LOCK from the first connect, as checked below.
        assertSame(engine, utils.connect(wallpaper, window, 0, Point(100, 200), 0))
        val attached = service.engines.getValue(window)
        assertSame(attached, engine)
        assertEquals(WallpaperManager.FLAG_LOCK, attached.which)
        // The primary color loaded into the shared colors flow must match the color the engine
        // holds.
        assertEquals(
            attached.color,
            (LiveWallpaperConnectionUtils.colors.value as WallpaperColorsModel.Loaded)
                .colors!!
                .primaryColor
                .toArgb(),
        )

        // After disconnectAll the engine is destroyed and dropped from the service. Exactly one
        // binding is undone, and colors goes back to Loading.
        utils.disconnectAll()

        assertTrue(attached.destroyed)
        assertFalse(service.engines.containsKey(window))
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertEquals(WallpaperColorsModel.Loading, LiveWallpaperConnectionUtils.colors.value)
    }

    @Test
    fun serviceThatCannotBeBound_connectsNothing() = runBlocking {
        val (wallpaper, _) = installLiveWallpaper(app, ComponentName("com.example.live", "Live"))
        // With the component unbindable, the bind fails. connect then returns null and leaves
        // connectionMap empty.
        shadowOf(app).declareComponentUnbindable(ComponentName("com.example.live", "Live"))

        assertNull(utils.connect(wallpaper, Binder(), 0, Point(1, 1), WallpaperManager.FLAG_SYSTEM))
        assertTrue(utils.connectionMap.isEmpty())
    }
}
