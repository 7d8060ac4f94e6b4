/*
 * Drives the app's launch activity under Robolectric on a 411x1000 dp screen, opens the App icons
 * entry and picks options in its floating sheet. It reads the launcher's content provider to
 * confirm that a choice changes the entry's summary at once but reaches the launcher only after
 * the toolbar's Apply is pressed. Sheet work is asynchronous, so every check first polls with
 * waitFor, which advances the main looper in small steps. openSheet must run before entry(),
 * options() or tab(), because they read the activity and sheet it sets.
 */
package com.android.customization.picker.icon

import android.app.Activity
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.installLauncher
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.register
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AiIconService
import standin.DataSeedService
import standin.LauncherCustomizationProvider

/** The App icons entry of the launcher activity, its sheet and the toolbar's Apply. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
class AppIconSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Installed at construction, so tests can write starting values into the returned provider
     * before the activity exists.
     */
    private val launcher: LauncherCustomizationProvider = installLauncher(app)
    private val aiIcons = AiIconService()
    private lateinit var activity: Activity
    private lateinit var sheet: View

    /** Idles the main looper, frames included, until [condition] holds (20 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 60 000 ms of wall-clock time; each pass advances the looper clock 20 ms,
        // running due frames, then sleeps 5 ms of real time. Past the deadline the loop just
        // returns, so the caller's next step is what fails.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Reads column 0 of the first row under the given path; the !! fails the test if the query
     * returns null.
     */
    private fun launcherValue(path: String) =
        app.contentResolver.query(Uri.parse("content://com.android.launcher3.grid_control/$path"), null, null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }

    private fun openSheet() {
        // Both services are registered before the activity is built.
        app.register(DataSeedService(null, null, "com.example.PackDetailActivity"))
        app.register(aiIcons)
        // The activity class comes from the package's launch intent rather than being named in the
        // test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        entry().performClick()
        // Child 1 of the floating sheet container is taken as the sheet the click opened.
        sheet = activity.requireViewById<FrameLayout>(R.id.floating_sheet_container).getChildAt(1)
    }

    /**
     * The App icons entry is the third child, at index 2.
     */
    private fun entry() = activity.requireViewById<LinearLayout>(R.id.home_customization_option_container).getChildAt(2)

    private fun summary() = entry().requireViewById<TextView>(R.id.option_entry_description).text.toString()

    /**
     * childCount covers only rows the RecyclerView has laid out, so callers wait for the expected
     * count before reading.
     */
    private fun options(listId: Int): List<View> {
        val list = sheet.requireViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tap(listId: Int, name: String) {
        // Options are matched by content description, and the tap waits until the named one is
        // laid out.
        waitFor { options(listId).any { it.contentDescription == name } }
        options(listId).first { it.contentDescription == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tab(title: Int) {
        val tabs = sheet.requireViewById<RecyclerView>(R.id.floating_toolbar)
        // The sheet is expected to show three tabs.
        waitFor { tabs.childCount == 3 }
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == app.getString(title) }.performClick()
        // The sheet resizes to the tab's content over 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun themedIconsAShapeAndNoLabelsAreAppliedFromTheToolbar() {
        // Labels start on in the launcher, so the test can later prove that switching them off is
        // applied.
        launcher.update(
            Uri.parse("content://com.android.launcher3.grid_control/app_labels"),
            ContentValues().apply { put("boolean_value", true) }, null, null,
        )
        openSheet()
        // The summary reads "<style>, <shape>".
        waitFor { summary() == "Default, Circle" }
        waitFor { options(R.id.icon_style_options).size == 2 }
        assertEquals(listOf("Default", "Themed"), options(R.id.icon_style_options).map { it.contentDescription })
        tap(R.id.icon_style_options, "Themed")
        tab(R.string.app_icon_shape_tab)
        waitFor { options(R.id.shape_options).size == 3 }
        assertEquals(listOf("Circle", "Square", "Cookie"), options(R.id.shape_options).map { it.contentDescription })
        tap(R.id.shape_options, "Square")
        tab(R.string.app_icon_label_tab)
        val labels = sheet.requireViewById<MaterialSwitch>(R.id.show_app_labels_switch)
        waitFor { labels.isChecked }
        // Turns labels off in the sheet only.
        labels.performClick()
        // The entry previews the choice before it is applied.
        waitFor { summary() == "Themed, Square" }
        // The launcher still says "1" because nothing has been applied yet.
        assertEquals("1", launcherValue("app_labels"))

        val apply = activity.requireViewById<View>(R.id.apply_button)
        waitFor { apply.isEnabled }
        apply.performClick()
        // Waits for both the written value and the button going disabled again after Apply.
        waitFor { launcherValue("app_labels") == "0" && !apply.isEnabled }
        assertEquals("1", launcherValue("icon_themed"))
        assertEquals("0", launcherValue("app_labels"))
        val shapes = app.contentResolver.query(Uri.parse("content://com.android.launcher3.grid_control/shape_options"), null, null, null, null)!!
        // Column 0 is the shape key and column 3 is 1 for the current shape; first throws if no
        // row is marked current.
        val current = shapes.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(3) else null }.first { it.second == 1 }.first }
        assertEquals("square", current)
        assertEquals("Themed, Square", summary())
    }

    @Test
    fun createStartsTheAiIconAppAndTheAiThemeIsApplied() {
        // Themed icons start on, so the test can check that applying the AI theme turns them off.
        launcher.update(
            Uri.parse("content://com.android.launcher3.grid_control/icon_themed"),
            ContentValues().apply { put("boolean_value", true) }, null, null,
        )
        // With this package and a theme present, the style list is expected to start with Create
        // and then the theme's title.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = AiIconService.PACKAGE
            activities = arrayOf(ActivityInfo().apply { packageName = AiIconService.PACKAGE; name = app.getString(R.string.ai_icon_activity) })
        })
        aiIcons.theme = arrayOf("theme-7", "Sketch", "half4 main(float2 p) { return half4(1); }")
        openSheet()
        waitFor { options(R.id.icon_style_options).size == 4 }
        assertEquals(listOf("Create", "Sketch", "Default", "Themed"), options(R.id.icon_style_options).map { it.contentDescription })
        tap(R.id.icon_style_options, "Create")
        var started: android.content.Intent? = null
        // Captures the intent the Create tap started for a result.
        waitFor { started = shadowOf(activity).nextStartedActivityForResult?.intent; started != null }
        assertEquals(app.getString(R.string.ai_icon_activity), started!!.component!!.className)

        tap(R.id.icon_style_options, "Sketch")
        val apply = activity.requireViewById<View>(R.id.apply_button)
        waitFor { apply.isEnabled }
        apply.performClick()
        waitFor { launcherValue("icon_theme_id") == "theme-7" }
        assertEquals("theme-7", launcherValue("icon_theme_id"))
        // Applying the AI theme leaves icon_themed at 0.
        assertEquals("0", launcherValue("icon_themed"))
    }
}
