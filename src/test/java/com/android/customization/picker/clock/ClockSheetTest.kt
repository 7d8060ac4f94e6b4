/*
 * Drives the full picker UI under Robolectric: openSheet starts the app's launcher activity, taps
 * the Clock entry among the lock screen options and keeps the floating sheet that holds the clock
 * style list. Helpers then find options by content description, switch toolbar tabs and press
 * Apply, each polling with awaitUntil because the lists and buttons update asynchronously. Tests
 * set up clock providers or the AI clocks package before opening the sheet. They then check the
 * result in Settings.Secure, in ClockManager, in the clock interactor or in the next started
 * activity.
 */
package com.android.customization.picker.clock

import android.app.Activity
import android.app.customization.clock.ClockManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.runIdling
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets
import com.android.systemui.plugins.keyguard.ui.clocks.ClockMetadata
import com.android.systemui.plugins.keyguard.ui.clocks.ClockProvider
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import com.android.systemui.shared.clocks.ClockRegistry
import com.android.systemui.shared.clocks.DefaultClockProvider
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import com.android.wallpaper.picker.customization.ui.CustomizationPickerActivity
import com.android.wallpaper.util.AiClocksAvailabilityMonitor
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import com.google.android.material.materialswitch.MaterialSwitch
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AiClocksProvider
import standin.DataSeedService

/** The clock sheet, opened from the launcher's Clock entry and applied by its toolbar's Apply. */
@RunWith(RobolectricTestRunner::class)
class ClockSheetTest {
    // The launcher shows Compose views, whose frame clock each test resets.
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's own Hilt singleton component, so the providers the tests reach through it come
     * from the graph the activity is injected from.
     */
    private val component = EntryPoints.get(app, SingletonCImpl::class.java)
    /**
     * Both are set by openSheet; any helper used before it throws on the uninitialized lateinit.
     */
    private lateinit var activity: CustomizationPickerActivity
    private lateinit var sheet: View

    /**
     * Each test calls this once, after its own setup.
     */
    private fun openSheet() {
        app.register(DataSeedService(null, null, "com.example.PackDetailActivity"))
        // The activity class comes from the app's launch intent, not from a fixed name. The cast
        // fails if that class is not a CustomizationPickerActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup drives the activity through create, start and resume, so its views exist before
        // they are searched.
        activity = Robolectric.buildActivity(launcher, launch).setup().get() as CustomizationPickerActivity
        // first throws if no lock option's title matches the clock title string.
        val lockOptions = activity.requireViewById<LinearLayout>(R.id.lock_customization_option_container)
        (0 until lockOptions.childCount)
            .map { lockOptions.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.option_entry_title)?.text == app.getString(R.string.clock_title) }
            .performClick()
        val sheets = activity.requireViewById<ViewGroup>(R.id.floating_sheet_container)
        // The container holds several sheets; the clock sheet is the one that contains
        // clock_style_list.
        sheet = (0 until sheets.childCount).map { sheets.getChildAt(it) }.first { it.findViewById<View>(R.id.clock_style_list) != null }
        awaitUntil { sheet.isShown }
    }

    private fun optionViews(listId: Int): List<View> {
        val list = sheet.requireViewById<RecyclerView>(listId)
        // Only the children RecyclerView currently has attached are returned, so options not yet
        // bound or scrolled out of view are missed.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun option(listId: Int, name: String): View {
        // Waits until the option is bound, then looks it up again, since the list can rebind its
        // children between the two calls.
        awaitUntil { optionViews(listId).any { it.contentDescription == name } }
        return optionViews(listId).first { it.contentDescription == name }
    }

    private fun tab(title: Int) {
        val tabs = sheet.requireViewById<RecyclerView>(R.id.floating_toolbar)
        // The clock sheet's toolbar is expected to carry three tabs; waiting for all three keeps a
        // tab click from missing one that is not yet bound.
        awaitUntil { tabs.childCount == 3 }
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == app.getString(title) }.performClick()
    }

    private fun apply() {
        val applyButton = activity.requireViewById<View>(R.id.apply_button)
        // Waits until Apply shows and is enabled, clicks it, then waits for it to turn disabled
        // again. That change is taken as the sign the apply went through before the test reads any
        // results.
        awaitUntil { applyButton.isShown && applyButton.isEnabled }
        applyButton.performClick()
        awaitUntil { !applyButton.isEnabled }
    }

    private fun installAiClocks(vararg presets: String): AiClocksProvider {
        // Resolving the service's explicit component makes the AI clocks package look installed;
        // checkAvailability then makes the availability monitor check again.
        val service = ServiceInfo().apply {
            packageName = GoogleClockStyleViewUtil.AI_CLOCKS_PACKAGE
            name = "com.google.android.apps.ai.icons.clockwalk.ipc.ClockwalkIpcService"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent().setComponent(ComponentName(service.packageName, service.name)),
            ResolveInfo().apply { serviceInfo = service },
        )
        (component.aiClocksAvailabilityMonitorProvider.get() as AiClocksAvailabilityMonitor).checkAvailability(app)
        return Robolectric.setupContentProvider(AiClocksProvider::class.java, "com.google.android.apps.aiclocks.provider")
            .apply { presets.forEach { this.presets.add(arrayOf(it, "Preset $it", "content://thumb/$it", "content://meta/$it")) } }
    }

    @Test
    fun pickingAClockAndApplyingSetsItOnTheLockScreen() {
        (component.provideClockRegistryProvider.get() as ClockRegistry).registerClockProvider(
            object : ClockProvider {
                // Registered on the component's registry before openSheet, so the sheet lists
                // Analog next to Default; this face draws with DefaultClockProvider.
                override fun getClocks() = listOf(ClockMetadata("ANALOG", "Analog"))

                override fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets) =
                    DefaultClockProvider().createClock(context, settings, assets)
            }
        )
        openSheet()

        // Waiting for Default first makes sure the list has loaded before Analog is looked up and
        // tapped.
        option(R.id.clock_style_list, "Default")
        option(R.id.clock_style_list, "Analog").performClick()
        apply()

        // The choice is checked both in the raw secure setting, parsed from JSON, and in
        // ClockManager.
        val setting = Settings.Secure.getString(app.contentResolver, ClockRegistry.CLOCK_SETTING)
        assertEquals("ANALOG", ClockSettings.fromJson(setting).clockId)
        assertEquals("ANALOG", ClockManager.getInstance(app).clock.clockId)
    }

    @Test
    fun theSizeSwitchAndAColorAreApplied() {
        openSheet()
        tab(R.string.clock_size_tab)
        // A single tap on the size switch is followed by Apply; afterwards CLOCK_SIZE_SETTING
        // reads 0.
        sheet.requireViewById<MaterialSwitch>(R.id.clock_style_clock_size_switch).performClick()
        apply()
        assertEquals(0, Settings.Secure.getInt(app.contentResolver, ClockPickerRepositoryImpl.CLOCK_SIZE_SETTING))

        tab(R.string.clock_color_tab)
        option(R.id.clock_color_list, "Blue").performClick()
        apply()
        val interactor = component.clockPickerInteractorProvider.get() as ClockPickerInteractor
        // The interactor's flows are read through runIdling, so their work can finish while the
        // main looper is idled.
        assertEquals("BLUE", runIdling { interactor.selectedColorId.first() })
        // Only checks that picking Blue set some seed color, not which value it set.
        assertTrue(runIdling { interactor.seedColor.first() } != null)
    }

    @Test
    fun anAiClocksPresetIsListedAppliedOnTapAndEditedThroughItsBadge() {
        installAiClocks("preset-1", "preset-2")
        openSheet()

        option(R.id.clock_style_list, "Preset preset-1").performClick()
        // Tapping a preset applies it without the Apply button. The elvis falls back to an empty
        // JSON object while the setting is still unset, and the wait ends once the stored clock id
        // is DIGITAL_CLOCK_ATLAS.
        awaitUntil { ClockSettings.fromJson(Settings.Secure.getString(app.contentResolver, ClockRegistry.CLOCK_SETTING) ?: "{}").clockId == "DIGITAL_CLOCK_ATLAS" }
        // The applied preset is the one option marked, not Default too.
        val marked = { optionViews(R.id.clock_style_list).filter { it.isSelected }.map { it.contentDescription } }
        // Waits for the marking to settle before asserting, since the options update after the
        // setting changes.
        awaitUntil { marked() == listOf("Preset preset-1") }
        assertEquals(listOf("Preset preset-1"), marked())
        val badge = option(R.id.clock_style_list, "Preset preset-1").requireViewById<View>(R.id.clock_preset_edit_badge)
        // The edit badge is polled until it is visible and only then tapped.
        awaitUntil { badge.visibility == View.VISIBLE }
        badge.performClick()

        // The shadow records started activities. peek waits without consuming the recorded
        // activity, and nextStartedActivity then takes it for the action check.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(GoogleClockStyleViewUtil.ACTION_EDIT_CLOCK, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun withoutTheAiClocksAppNoPresetIsListed() {
        // The provider has a preset, but no AI clocks service is registered and availability is
        // never checked again, so the sheet is expected to list no preset.
        Robolectric.setupContentProvider(AiClocksProvider::class.java, "com.google.android.apps.aiclocks.provider")
            .presets.add(arrayOf("preset-1", "Preset preset-1", "", ""))
        openSheet()

        option(R.id.clock_style_list, "Default")
        // Gives any extra options a bounded time to appear; the assertion then requires Default to
        // be the only option.
        awaitUntil(2_000) { optionViews(R.id.clock_style_list).size > 1 }
        assertEquals(listOf("Default"), optionViews(R.id.clock_style_list).map { it.contentDescription })
    }
}
