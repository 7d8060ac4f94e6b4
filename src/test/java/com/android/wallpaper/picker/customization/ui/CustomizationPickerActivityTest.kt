package com.android.wallpaper.picker.customization.ui

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher activity of the manifest, started as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class CustomizationPickerActivityTest {
    @Test
    fun launcherStartsInjectedFromTheAppComponentAndShowsItsOptions() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        val activity = controller.get() as CustomizationPickerActivity
        val component = EntryPoints.get(app, SingletonCImpl::class.java)

        assertSame(component.displayUtilsProvider.get(), activity.displayUtils)
        assertSame(component.googleUserEventLoggerImplProvider.get(), activity.logger)
        assertSame(component.provideMultiPanesCheckerProvider.get(), activity.multiPanesChecker)
        assertSame(component.composeTracingStartableProvider.get(), activity.composeTracingStartable)
        val activityComponent = activity.generatedComponent() as ActivityCImpl
        assertSame(activityComponent.themePickerCustomizationOptionViewUtilProvider.get(), activity.customizationOptionViewUtil)
        for (id in listOf(R.id.lock_customization_option_container, R.id.home_customization_option_container)) {
            val options = activity.requireViewById<LinearLayout>(id)
            assertEquals(app.getString(R.string.wallpaper_title), (options.getChildAt(1) as TextView).text)
        }

        // The colour view model is retained across a configuration change; the activity's
        // component is not.
        val colors = activity.colorUpdateViewModel
        val recreated = controller.recreate().get() as CustomizationPickerActivity
        assertSame(colors, recreated.colorUpdateViewModel)
        assertNotSame(activityComponent, recreated.generatedComponent())
    }
}
