/*
 * Drives the cinematic effect of an image preview under Robolectric, with the effects app
 * installed in setUp. openPreview writes a small PNG and hands it to a new
 * ImageEffectPreviewFragment as its wallpaper argument. It then attaches the fragment to a fresh
 * activity and blocks until the view model holds an effect. turnEffectOn clicks the effect switch.
 * The tests then advance the main looper by hand to reach the processing timeout, a screen
 * recreation, or a full generate-and-set round that ends with the live wallpaper on the lock
 * screen.
 */
package com.android.wallpaper.picker

import android.app.Application
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.testing.ShadowLiveWallpaperManager
import com.android.wallpaper.testing.installEffectsApp
import com.android.wallpaper.testing.installLiveWallpaper
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.wallpaper.effects.CinematicEffectsService
import com.google.android.wallpaper.effects.EffectsProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMessenger

/** The cinematic effect of an image preview, with the effects app's service and provider. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLiveWallpaperManager::class])
class ImageEffectPreviewFragmentTest {
    /**
     * The application context used for the file writes, the string lookups and the effects app
     * install.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Replaced by every openPreview call, so the assertions always read the latest preview.
     */
    private lateinit var fragment: ImageEffectPreviewFragment
    private lateinit var provider: EffectsProvider
    /**
     * Controller of the activity hosting fragment; the tests recreate and destroy the screen
     * through it.
     */
    private lateinit var screen: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        // The flag is static, so it outlives a single test in the same process; clearing it first
        // keeps each test from starting with the value an earlier test left.
        CinematicEffectsController.sIsEffectTriggered = false
        // The returned provider is kept so the last test can read the ids it recorded.
        provider = installEffectsApp(app)
    }

    private fun openPreview(name: String = "photo.png") {
        // A 64 by 64 blue image with one white pixel at (30, 30), so the picture is not a single
        // flat color.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        bitmap.setPixel(30, 30, Color.WHITE)
        val file = File(app.cacheDir, name)
        // The name parameter lets the last test write a second file instead of overwriting
        // photo.png.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fragment =
            ImageEffectPreviewFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(
                            ImagePreviewFragment.ARG_WALLPAPER,
                            ImageWallpaperInfo(Uri.fromFile(file)),
                        )
                    }
            }
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a resumed screen.
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow runs the transaction at once, so the fragment and its view model exist when
        // the polling below starts.
        screen.get().supportFragmentManager
            .beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()
        // The effect's title is read off the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls on the test thread every 10 ms. Once 5000 ms have passed, check throws
        // IllegalStateException with "no effect read" and the test fails.
        while (fragment.mCinematicViewModel.mWallpaperEffect == null) {
            check(System.currentTimeMillis() < deadline) { "no effect read" }
            Thread.sleep(10)
        }
    }

    /**
     * The double bang makes a missing switch fail with NullPointerException instead of silently
     * skipping the click.
     */
    private fun turnEffectOn() =
        fragment.mWallpaperEffectsContent.wallpaperEffectsView
            .findViewById<View>(R.id.effect_switch)!!
            .performClick()

    @Test
    fun effectWithoutAnswer_failsAtTheTimeout() {
        openPreview()
        // Turned on before the service connects, the request reaches no one.
        turnEffectOn()
        // Robolectric's paused main looper runs delayed tasks only as its clock is advanced, so
        // the test decides exactly when the timeout fires.
        val looper = shadowOf(Looper.getMainLooper())
        // Stops one millisecond short of the timeout. With a timeout of T ms, the clock sits at T
        // - 1, so the timeout task has not run, the status is still PROCESSING and the set button
        // is disabled.
        looper.idleFor(Duration.ofMillis(ImageEffectPreviewFragment.CINEMATIC_PROCESSING_TIMEOUT - 1L))
        assertEquals(Status.PROCESSING, fragment.mCinematicViewModel.mWallpaperEffectsStatus)
        assertFalse(fragment.mSetWallpaperButton.isEnabled)

        // This last millisecond brings the clock to T and fires the timeout.
        looper.idleFor(Duration.ofMillis(1))

        val message = app.getString(R.string.cinematic_failed_try_a_different_photo)
        assertEquals(Status.FAILED, fragment.mCinematicViewModel.mWallpaperEffectsStatus)
        assertEquals(
            message,
            fragment.mWallpaperEffectsContent.wallpaperEffectsView
                .findViewById<TextView>(R.id.effect_message)!!
                .text
                .toString(),
        )
        // After the failure the set button is enabled again.
        assertTrue(fragment.mSetWallpaperButton.isEnabled)
        // The service was told to interrupt the generation, and said so.
        assertEquals(
            CinematicEffectsController.STATUS_INTERRUPTED,
            ShadowMessenger.getLastMessageSent().what,
        )
    }

    @Test
    fun aDownloadDialogOpenWhileTheScreenIsRecreated_closes() {
        openPreview()
        // Idling commits the dialog's fragment transaction before the recreation.
        fragment.showExitDownloadingDialog()
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // After recreation, no fragment of the dialog's type remains in the new activity's
        // fragment manager.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CinematicModelDownloadDialogFragment })
    }

    @Test
    fun generatedEffect_previewsLive_isSetAsTheWallpaper_andANextPhotoGetsItsEffect() {
        // The effects app's live wallpaper is installed; services connect as soon as bound.
        installLiveWallpaper(app, CinematicEffectsService.LIVE_WALLPAPER)
        openPreview()
        shadowOf(Looper.getMainLooper()).idle()

        turnEffectOn()
        shadowOf(Looper.getMainLooper()).idle()

        // With the service bound at once, a single idle is enough for the generation to finish.
        assertEquals(Status.SUCCESS, fragment.mCinematicViewModel.mWallpaperEffectsStatus)
        assertTrue(fragment.mSetWallpaperButton.isEnabled)
        assertTrue(fragment.mWallpaperConnection.mEngineReady)
        // The live wallpaper info carries exactly one effect name, "3d", and a non-null assets id.
        assertEquals(listOf("3d"), fragment.mLiveWallpaperInfo.mEffectNames)
        assertNotNull(fragment.mLiveWallpaperInfo.mAssetsId)
        // No timeout is left to turn the result into a failure.
        shadowOf(Looper.getMainLooper())
            .idleFor(Duration.ofMillis(ImageEffectPreviewFragment.CINEMATIC_PROCESSING_TIMEOUT.toLong()))
        assertEquals(Status.SUCCESS, fragment.mCinematicViewModel.mWallpaperEffectsStatus)

        fragment.mSetWallpaperButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking set leaves the effect's live wallpaper component on the lock screen and
        // finishes the activity.
        assertEquals(
            CinematicEffectsService.LIVE_WALLPAPER,
            WallpaperManager.getInstance(app).getWallpaperInfo(WallpaperManager.FLAG_LOCK)?.component,
        )
        assertTrue(fragment.requireActivity().isFinishing)
        // The provider's recent ids read as a bracketed list holding only this preview's assets
        // id; for an id abc the string is "[abc]".
        assertEquals(
            "[${fragment.mLiveWallpaperInfo.mAssetsId}]",
            provider.mRecentIds,
        )

        // The screen closes; another photo's effect screen in the same process gets its effect too.
        screen.pause().stop().destroy()
        // setUp does not run again here, so static state from the first screen carries over into
        // this second preview.
        openPreview("second.png")
        shadowOf(Looper.getMainLooper()).idle()
        turnEffectOn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Status.SUCCESS, fragment.mCinematicViewModel.mWallpaperEffectsStatus)
    }
}
