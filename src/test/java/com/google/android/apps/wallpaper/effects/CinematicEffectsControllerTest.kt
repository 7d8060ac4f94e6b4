/*
 * Tests the cinematic effects controller against CinematicEffectsService, bound through
 * Robolectric so that the controller's bind reaches the service's own binder. Setup clears the
 * controller's static URI queue, registers the service for ACTION_CINEMATIC_EFFECT, and builds the
 * controller from its factory. It also records every listener callback as status, error and
 * bundle. generate connects first and then sends one image, idling the main looper after each step
 * so the callbacks run before the result is read.
 */
package com.google.android.apps.wallpaper.effects

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.effects.EffectsController
import com.google.android.wallpaper.effects.CinematicEffectsService
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CinematicEffectsControllerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val results = mutableListOf<Triple<Int, Int, Bundle>>()
    private lateinit var controller: CinematicEffectsController

    @Before
    fun setUp() {
        // The queue is static, so entries left by an earlier test would otherwise change the size
        // checks.
        CinematicEffectsController.sUriLinkedQueue.clear()
        // The effects app is installed and its service bound as the platform would.
        val component = ComponentName(CinematicEffectsController.EFFECTS_PACKAGE, "Effects")
        val intent =
            Intent(CinematicEffectsController.ACTION_CINEMATIC_EFFECT)
                .setPackage(CinematicEffectsController.EFFECTS_PACKAGE)
        // The package manager must know the service and its intent filter for isCinematicAvailable
        // to report true.
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager)
            .addIntentFilterForService(component, IntentFilter(intent.action))
        val binder = Robolectric.setupService(CinematicEffectsService::class.java).onBind(intent)
        // Binding with this intent connects to the binder that the service returned from onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
        controller =
            CinematicEffectsController_Factory()
                .apply {
                    contextProvider =
                        ApplicationContextModule_ProvideContextFactory.create(
                            ApplicationContextModule(app)
                        )
                }
                .get() as CinematicEffectsController
        // Collects each callback as (status, error, bundle) and ignores the other two parameters.
        controller.mListener =
            EffectsController.EffectsServiceListener { _, bundle, status, error, _ ->
                results += Triple(status, error, bundle)
            }
    }

    private fun image(detailed: Boolean): Uri {
        // A 64x64 all-blue bitmap; with detailed true, one pixel at (30, 30) turns white, which is
        // the only difference between the success case and the failure case.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        if (detailed) bitmap.setPixel(30, 30, Color.WHITE)
        // The flag is part of the file name, so photofalse.png and phototrue.png do not overwrite
        // each other.
        val file = File(app.cacheDir, "photo$detailed.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun generate(detailed: Boolean): Triple<Int, Int, Bundle> {
        // Idling after triggerEffect lets the connection callback run, which reports STATUS_READY
        // before the image is sent.
        controller.triggerEffect(app)
        shadowOf(Looper.getMainLooper()).idle()
        controller.sendEffectGenerationMessage(false, image(detailed))
        shadowOf(Looper.getMainLooper()).idle()
        // The last callback is the one that answers the image.
        return results.last()
    }

    @Test
    fun effectRequest_comesBackWithTheServiceResult() {
        assertTrue(CinematicEffectsController.isCinematicAvailable(app))

        val (status, _, bundle) = generate(detailed = true)

        // The first callback is the connection's READY, and the last one is the generated result.
        assertEquals(CinematicEffectsController.STATUS_READY, results.first().first)
        assertEquals(CinematicEffectsController.STATUS_GENERATED, status)
        assertEquals(
            CinematicEffectsService.LIVE_WALLPAPER,
            bundle.getParcelable(
                CinematicEffectsController.KEY_LIVE_WALLPAPER_COMPONENT,
                ComponentName::class.java,
            ),
        )
        // The bundle's integer asset id, as a string, becomes the only recent cinematic id.
        assertEquals(
            setOf(bundle.getInt(CinematicEffectsController.KEY_ASSET_ID).toString()),
            CinematicEffectsController.getRecentlyCinematicIds(app),
        )
        // Handling the request takes its URI off the queue.
        assertTrue(CinematicEffectsController.sUriLinkedQueue.isEmpty())
    }

    @Test
    fun imageWithoutDetail_reportsFailureAndKeepsNoRecentId() {
        val (status, error, bundle) = generate(detailed = false)

        assertEquals(CinematicEffectsController.STATUS_FAILED, status)
        assertEquals(-3, error)
        // A failed request carries no asset id and adds nothing to the recent ids.
        assertFalse(bundle.containsKey(CinematicEffectsController.KEY_ASSET_ID))
        assertTrue(CinematicEffectsController.getRecentlyCinematicIds(app).isEmpty())
    }

    @Test
    fun requestBeforeTheServiceConnects_isDropped_andFinishingClearsIt() {
        // Without triggerEffect nothing is bound, so the request waits in the queue and no
        // callback fires.
        controller.sendEffectGenerationMessage(false, image(detailed = true))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(results.isEmpty())
        assertEquals(1, CinematicEffectsController.sUriLinkedQueue.size)
        // Ending the pending connections empties the queue.
        controller.finishOngoingServiceConnections(-16)
        assertTrue(CinematicEffectsController.sUriLinkedQueue.isEmpty())
    }
}
