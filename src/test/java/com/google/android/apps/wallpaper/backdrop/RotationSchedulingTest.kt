/*
 * Checks under Robolectric how the rotation is armed again after a boot or a package update,
 * stepping through the stages in order with the shadowed JobScheduler and AlarmManager.
 * GoogleAlarmInitializer is expected to schedule job 1 on WallpaperInitializationJobService.
 * Running that job by hand is expected to set one alarm aimed at BackdropAlarmReceiver. Firing
 * that alarm is expected to schedule job 0 on BackdropRotationJobService. A separate test checks
 * that a rotating image left in device-protected storage is set as the system wallpaper on boot,
 * and that its id is saved.
 */
package com.google.android.apps.wallpaper.backdrop

import android.app.AlarmManager
import android.app.WallpaperManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.module.GoogleAlarmInitializer
import com.google.android.apps.wallpaper.module.WallpaperInitializationJobService
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = RotationTestApp::class)
class RotationSchedulingTest {
    private val app: RotationTestApp = ApplicationProvider.getApplicationContext()
    private val jobScheduler = app.getSystemService(JobScheduler::class.java)!!
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Keeps only alarms whose PendingIntent targets BackdropAlarmReceiver, so alarms set by other
     * code cannot break the single() and isEmpty() checks below.
     */
    private fun backdropAlarms() =
        alarms.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.component ==
                ComponentName(app, BackdropAlarmReceiver::class.java)
        }

    /**
     * Runs job 1 directly, as the scheduler would; the assertion requires the service to have
     * called jobFinished by the time onStartJob returns.
     */
    private fun runInitializationJob() {
        val service = Robolectric.buildService(WallpaperInitializationJobService::class.java).create().get()
        service.onStartJob(jobParameters(1))
        assertTrue(shadowOf(service).isJobFinished)
    }

    @Test
    fun bootReArmsTheRotation() {
        // Mode 2 is stored before the broadcast; the last test stores no mode and expects neither
        // a job nor an alarm.
        app.preferences.setWallpaperPresentationMode(2)

        GoogleAlarmInitializer().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val job = jobScheduler.getPendingJob(1)!!
        assertEquals(ComponentName(app, WallpaperInitializationJobService::class.java), job.service)

        // No rotation ran today, so the alarm goes off within the hour; it schedules the rotation job.
        runInitializationJob()
        val alarm = backdropAlarms().single()
        alarms.fireAlarm(alarm)
        // The fired alarm's broadcast is queued on the main looper, so idling it lets the receiver
        // run before job 0 is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            ComponentName(app, BackdropRotationJobService::class.java),
            jobScheduler.getPendingJob(0)!!.service,
        )
    }

    @Test
    fun initializationIsScheduledOnceAndWaitsForTheNightAfterTodaysRotation() {
        app.preferences.setWallpaperPresentationMode(2)
        // A timestamp of now in the no-backup preferences marks today as already rotated, which
        // the test expects to push the alarm to the next midnight.
        app.preferences.noBackupPrefs.edit()
            .putString("daily_rotation_timestamps", "[${System.currentTimeMillis()}]").apply()
        GoogleAlarmInitializer().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        val scheduled = jobScheduler.getPendingJob(1)
        // A second broadcast must not add or replace a job: the pending list must equal exactly
        // the job of the first.
        GoogleAlarmInitializer().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(listOf(scheduled), jobScheduler.allPendingJobs)

        runInitializationJob()
        // The next local midnight: for a run at 15:20 on day d this is 00:00:00.000 on day d+1,
        // compared to the alarm's trigger time in milliseconds.
        val tonight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        assertEquals(tonight.timeInMillis, backdropAlarms().single().triggerAtTime)
    }

    @Test
    fun bootSetsAgainTheRotatingWallpaperThatWasNotSet() {
        app.preferences.setWallpaperPresentationMode(2)
        // PNG bytes are written under the file name rotating_wallpaper.jpg in device-protected
        // storage; the test expects the boot path to set and then delete this file.
        val file = app.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // A real broadcast rather than a direct onReceive, so every receiver registered for boot
        // runs; awaitUntil idles the main looper until both signs of completion hold.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The persister drops the file once the image is set; the receiver then saves its metadata.
        awaitUntil { !file.exists() && app.preferences.getHomeWallpaperManagerId() > 0 }

        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertTrue(app.preferences.getHomeWallpaperManagerId() > 0)
    }

    @Test
    fun nothingIsArmedWhileNoRotationRuns() {
        // An unrelated action with no mode stored must leave job 1 unscheduled.
        GoogleAlarmInitializer().onReceive(app, Intent("other"))
        assertNull(jobScheduler.getPendingJob(1))
        // Running the job anyway must still arm no backdrop alarm.
        runInitializationJob()
        assertTrue(backdropAlarms().isEmpty())
    }
}
