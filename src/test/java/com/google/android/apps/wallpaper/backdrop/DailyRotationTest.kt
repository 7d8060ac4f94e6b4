/*
 * Runs the backdrop daily rotation against a local BackdropServer. It checks what the rotation
 * writes: the wallpaper set through WallpaperManager, the app's and the backdrop's preferences,
 * the scheduled job and alarm, and the recents and thumbnails. startRotation starts a rotation
 * through BackdropWallpaperRotationInitializer and waits for its listener. runRotationJob creates
 * the job service, starts it and waits until the job reports finished. The server starts before
 * each test and stops after it, and stopping it mid-test makes a job run fail.
 */
package com.google.android.apps.wallpaper.backdrop

import android.app.WallpaperManager
import android.app.job.JobInfo
import android.content.Intent
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.model.RotationInitializationListener
import com.google.android.apps.wallpaper.category.awaitUntil
import org.junit.After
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
import org.robolectric.annotation.Config
import standin.BackdropServer

@RunWith(RobolectricTestRunner::class)
@Config(application = RotationTestApp::class, shadows = [WallpaperIdsShadow::class])
class DailyRotationTest {
    private val app: RotationTestApp = ApplicationProvider.getApplicationContext()
    private val wallpaperManager = WallpaperManager.getInstance(app)
    /**
     * Set in setUp before every test and stopped in tearDown.
     */
    private lateinit var server: BackdropServer

    @Before
    fun setUp() {
        server = startBackdropServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * awaitUntil polls until the listener has reported; an empty outcome means no report yet.
     */
    private fun startRotation(collectionId: String = "earth"): String {
        var outcome = ""
        BackdropWallpaperRotationInitializer(collectionId, "Earth")
            .setFirstWallpaperInRotation(
                app,
                JobInfo.NETWORK_TYPE_UNMETERED,
                object : RotationInitializationListener {
                    override fun onFirstWallpaperInRotationSet() {
                        outcome = "started"
                    }

                    override fun onError() {
                        outcome = "error"
                    }
                },
            )
        awaitUntil { outcome.isNotEmpty() }
        return outcome
    }

    /**
     * mSharedPrefs is read directly to check the raw keys the backdrop code stores.
     */
    private val backdropPreferences
        get() = BackdropPreferences.getInstance(app).mSharedPrefs

    @Test
    fun startingRotationSetsFirstImageAndRecordsIt() {
        // Starting the rotation sets image 11 and records its id and attribution lines. It also
        // saves the collection, the resume token and the network type for later runs.
        assertEquals("started", startRotation())

        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        val preferences = app.preferences
        assertEquals("11", preferences.getHomeWallpaperRemoteId())
        assertEquals(listOf("Photo 11", null, null), preferences.getHomeWallpaperAttributions())
        assertEquals(2, preferences.getWallpaperPresentationMode())
        assertEquals("earth", backdropPreferences.getString("collection_id", null))
        assertEquals("11", backdropPreferences.getString("resume_token", null))
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, backdropPreferences.getInt("required_network_state", 0))
        // The next runs are scheduled: the periodic job and the overnight alarm.
        assertEquals(1, app.getSystemService(android.app.job.JobScheduler::class.java)!!.allPendingJobs.single().id)
        assertNotNull(shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm)

        // The system reports the new wallpaper, which becomes the newest recent with its thumbnail.
        app.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        // The recents list is filled only after the broadcast is handled, so the test waits for it
        // before reading.
        awaitUntil { preferences.getRecentWallpapers("home_screen").isNotEmpty() }
        val recent = preferences.getRecentWallpapers("home_screen").last()
        assertEquals(wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM).toString(), recent.id)
        assertEquals(recent.id, preferences.getHomeWallpaperRecentsKey())
        // The thumbnail name joins the recent id and the screen name with no separator. The
        // thumbnail is awaited on its own, apart from the recent.
        awaitUntil { app.getFileStreamPath("wp-thumb-${recent.id}home_screen.png").exists() }
        assertTrue(app.getFileStreamPath("wp-thumb-${recent.id}home_screen.png").exists())
        // The recent keeps the image's data, which the wallpaper was set with.
        assertEquals("earth", recent.collectionId)
        assertEquals(listOf("Photo 11"), recent.attributions)
        assertEquals("https://example.com/11", recent.actionUrl)
        // Set, the image is not kept for a retry at the next boot.
        assertFalse(rotatingFile.exists())
    }

    /**
     * The retry image lives in device-protected storage, which can be read before the user unlocks
     * the device.
     */
    private val rotatingFile
        get() = app.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg")

    /** RotationSchedulingTest: the next boot sets the image that stays. */
    @Test
    fun anImageThatFailedToSetStaysForTheNextBoot() {
        startRotation()
        val firstId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        // While setsFail is on, the job's wallpaper set fails. The finally turns it off because
        // WallpaperIdsShadow holds it statically, beyond this test.
        WallpaperIdsShadow.setsFail = true
        try {
            runRotationJob()
        } finally {
            WallpaperIdsShadow.setsFail = false
        }

        // The system wallpaper id is unchanged and the downloaded image is still on disk for the
        // next boot.
        assertEquals(firstId, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM))
        assertTrue(rotatingFile.exists())
    }

    /**
     * onStartJob must return true, meaning the work goes on after the call. The helper then waits
     * until the shadow reports that jobFinished was called.
     */
    private fun runRotationJob(): BackdropRotationJobService {
        val service = Robolectric.buildService(BackdropRotationJobService::class.java).create().get()
        assertTrue(service.onStartJob(jobParameters(0)))
        awaitUntil { shadowOf(service).isJobFinished }
        return service
    }

    @Test
    fun rotationJobSetsTheNextImage() {
        // The first image has three attribution lines, the next one two.
        server.addCollection("moon", "Moon")
        server.addImage("moon", 21, png(Color.GRAY), "https://example.com/21", "Photo 21", "By Ann", "CC BY")
        server.addImage("moon", 22, png(Color.BLACK), "https://example.com/22", "Photo 22", "By Bo")
        startRotation("moon")
        val firstId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)

        val service = runRotationJob()

        assertEquals(false, shadowOf(service).isRescheduleNeeded)
        assertTrue(wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM) != firstId)
        assertEquals("22", app.preferences.getHomeWallpaperRemoteId())
        // Two attribution lines are padded with null to three entries.
        assertEquals(listOf("Photo 22", "By Bo", null), app.preferences.getHomeWallpaperAttributions())
        assertEquals("22", backdropPreferences.getString("resume_token", null))
        // Both statuses come from the no-backup preferences. The default of -1 tells a missing key
        // from a stored 0.
        assertEquals(4, app.preferences.noBackupPrefs.getInt("last_rotation_status", 0))
        assertEquals(0, app.preferences.noBackupPrefs.getInt("pending_daily_wallpaper_update_status", -1))
    }

    @Test
    fun rotationOfAnUnknownCollectionFailsWithoutChangingAnything() {
        // mars is not on the server, so the listener reports an error. Presentation mode,
        // collection and system bitmap all stay as they were.
        assertEquals("error", startRotation("mars"))

        assertEquals(1, app.preferences.getWallpaperPresentationMode())
        assertEquals(null, backdropPreferences.getString("collection_id", null))
        assertEquals(null, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun rotationGoesRoundTheCollectionAndRetriesAFailedRun() {
        startRotation()
        // With the token set to 13, the next run comes back to image 11, going round the
        // collection.
        backdropPreferences.edit().putString("resume_token", "13").commit()
        runRotationJob()
        assertEquals("11", app.preferences.getHomeWallpaperRemoteId())

        // With the server stopped, the run fails and asks for a reschedule. The resume token keeps
        // 11, the last image that was set.
        server.stop()
        val failed = runRotationJob()
        assertTrue(shadowOf(failed).isRescheduleNeeded)
        assertEquals(0, app.preferences.noBackupPrefs.getInt("pending_daily_wallpaper_update_status", -1))
        assertEquals("11", backdropPreferences.getString("resume_token", null))
    }

    @Test
    fun aWallpaperSetElsewhereEndsTheRotation() {
        startRotation()
        // After a bitmap is set outside the rotation, the next job ends without a reschedule. The
        // presentation mode reads 1 again, and the remote id keeps 11.
        wallpaperManager.setBitmap(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))

        val service = runRotationJob()
        assertEquals(false, shadowOf(service).isRescheduleNeeded)
        assertEquals(1, app.preferences.getWallpaperPresentationMode())
        assertEquals("11", app.preferences.getHomeWallpaperRemoteId())
    }
}
