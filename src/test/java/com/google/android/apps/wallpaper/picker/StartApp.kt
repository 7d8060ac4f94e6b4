package com.google.android.apps.wallpaper.picker

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.customization.picker.installLauncher
import com.android.systemui.keyguard.CustomizationProvider
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import com.android.wallpaper.module.InjectorProvider
import com.android.wallpaper.util.InternalEffectContract
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import com.google.android.wallpaper.effects.CinematicEffectsService
import com.google.android.wallpaper.effects.EffectsProvider
import dagger.hilt.EntryPoints
import dagger.internal.Provider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import standin.AiClocksProvider
import standin.AiIconService
import standin.BackdropServer
import standin.DataSeedService
import standin.PhotosCuratedWallpapersService

/**
 * The start command of the README (`mvn -B -q test -Dtest=StartApp`): runs the app as the platform
 * would, with the other apps' providers and services of stubs/ in place, and prints what started;
 * then starts the manifest's launcher activity and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val standIns = registerStandIns(app)
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        val providers =
            SingletonCImpl::class.java.fields.count {
                it.type == Provider::class.java && it.get(component) != null
            }
        println("Application (from the manifest): ${app.javaClass.name}")
        println("Component built: ${component.javaClass.name}, $providers providers")
        println("Injector published: ${InjectorProvider.getInjector()?.javaClass?.name}")
        println("Grid repository created: ${component.gridRepository2Provider.get()!!.javaClass.name}")
        println("Stand-ins registered: ${standIns.joinToString()}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launch.component!!.className}")
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("It shows:")
        printShown(activity.window.decorView, "  ")
    }

    private fun printShown(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println("$indent${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it), indent) }
    }

    private fun registerStandIns(app: Application): List<String> {
        installLauncher(app)
        Robolectric.setupContentProvider(
            CustomizationProvider::class.java,
            CustomizationProviderClient.AUTHORITY,
        )
        Robolectric.setupContentProvider(
            AiClocksProvider::class.java,
            "com.google.android.apps.aiclocks.provider",
        )
        app.register(AiIconService())
        app.register(PhotosCuratedWallpapersService(app, null, emptySet(), emptyList()))
        app.register(DataSeedService(null, null, "${DataSeedService.PACKAGE}.PackDetailActivity"))
        val effectsPackage = CinematicEffectsController.EFFECTS_PACKAGE
        val effects =
            Intent(CinematicEffectsController.ACTION_CINEMATIC_EFFECT).setPackage(effectsPackage)
        val effectsComponent = ComponentName(effectsPackage, "Effects")
        shadowOf(app.packageManager).addServiceIfNotPresent(effectsComponent)
        shadowOf(app.packageManager)
            .addIntentFilterForService(effectsComponent, IntentFilter(effects.action))
        val effectsBinder =
            Robolectric.setupService(CinematicEffectsService::class.java).onBind(effects)
        shadowOf(app)
            .setComponentNameAndServiceForBindServiceForIntent(effects, effectsComponent, effectsBinder)
        Robolectric.setupContentProvider(EffectsProvider::class.java, InternalEffectContract.AUTHORITY)
        val backdrop = BackdropServer.start()
        ShadowBuild.setType("userdebug")
        ShadowSystemProperties.override(
            "persist.wallpaper.debug.backdrop_base_endpoint",
            backdrop.baseUrl(),
        )
        return listOf(
            "launcher customization provider",
            "SystemUI customization provider",
            "AI clocks provider",
            "AI icon service",
            "Photos curated wallpapers service",
            "data seed service",
            "cinematic effects service",
            "effects provider",
            "backdrop server at ${backdrop.baseUrl()}",
        )
    }
}
