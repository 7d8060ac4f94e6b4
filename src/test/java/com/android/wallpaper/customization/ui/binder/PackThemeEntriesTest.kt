/*
 * Launches the app's launcher activity against a seeded data service and checks the theme pack
 * entries in the home and lock option lists. It also covers the suggested pack chip and the
 * intents or toasts that clicks produce. `start` registers the seed data, optionally installs the
 * pack's detail activity, and then builds the activity. Views are then found by their pack title.
 * Because the entries fill in asynchronously, the tests go through `waitFor`, which advances the
 * main looper until the expected state appears.
 */
package com.android.wallpaper.customization.ui.binder

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.register
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.DataSeedService

/** The theme pack entries and the suggested pack chip of the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class PackThemeEntriesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The detail activity sits in the seed service's package, and every started intent must target
     * this exact component.
     */
    private val detail = ComponentName(DataSeedService.PACKAGE, "com.example.PackDetailActivity")
    private lateinit var activity: Activity

    /** Idles the main looper, frames included, until [condition] holds (20 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        // The loop stops quietly at the deadline, so a timeout shows up as a failure in the
        // assertion that follows.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // `idleFor` advances the paused main looper's clock by 20 ms, so frame and delayed
            // callbacks run; the sleep gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun start(suggested: Array<String>?, withPackApp: Boolean) {
        // The tests later expect "Autumn" as the entry description and "nav-1" as the navigation
        // id taken from this array.
        val current = arrayOf("autumn", "Autumn", "Warm tones", "content://packs/autumn", "Leaves", "nav-1")
        app.register(DataSeedService(current, suggested, detail.className))
        // Without this the package manager has no detail activity, which is the case the toast
        // test depends on.
        if (withPackApp) shadowOf(app.packageManager).addActivityIfNotPresent(detail)
        // The activity class comes from the app's launch intent, not from a class named in the
        // test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
    }

    private fun packEntry(container: Int): View {
        val entries = activity.requireViewById<LinearLayout>(container)
        // `first` throws if no child carries the theme packs title, which fails the test.
        return (0 until entries.childCount).map { entries.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.option_entry_title)?.text == app.getString(R.string.theme_packs_title)
        }
    }

    private fun startedNavigationId(): String? {
        var started: android.content.Intent? = null
        // `nextStartedActivity` consumes the intent it returns, so the loop keeps the first
        // non-null one.
        waitFor { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(detail, started!!.component)
        return started!!.getStringExtra(PackThemeViewModel.EXTRA_NAVIGATION_ID)
    }

    @Test
    fun packEntriesShowThePackAndOpenThePackApp() {
        start(suggested = null, withPackApp = true)
        val home = packEntry(R.id.home_customization_option_container)
        val lock = packEntry(R.id.lock_customization_option_container)
        waitFor { home.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, lock.visibility)
        assertEquals("Autumn", home.requireViewById<TextView>(R.id.option_entry_description).text.toString())
        lock.performClick()
        assertEquals("nav-1", startedNavigationId())
    }

    @Test
    fun withoutThePackAppTheErrorToastShows() {
        start(suggested = null, withPackApp = false)
        val home = packEntry(R.id.home_customization_option_container)
        waitFor { home.visibility == View.VISIBLE }
        home.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.pack_theme_uninstall_toast), ShadowToast.getTextOfLatestToast())
        // After the toast no activity was started, so the queue of started intents is empty.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theSuggestedChipShowsItsTitleOpensThePackAndHides() {
        start(suggested = arrayOf("winter", "Winter", "Cold tones", "content://packs/winter", "Snow", "nav-2"), withPackApp = true)
        // The chip sits inside the home pack entry, not at the top level of the activity.
        val chip = packEntry(R.id.home_customization_option_container).requireViewById<View>(R.id.suggested_chip_container)
        waitFor { chip.visibility == View.VISIBLE }
        assertEquals("Winter", chip.requireViewById<TextView>(R.id.suggested_chip_text).text.toString())
        chip.requireViewById<View>(R.id.suggested_chip).performClick()
        assertEquals("nav-2", startedNavigationId())
        // Cancel hides the chip right away, so `GONE` is asserted without waiting.
        chip.requireViewById<View>(R.id.suggested_chip_cancel).performClick()
        assertEquals(View.GONE, chip.visibility)
    }
}
