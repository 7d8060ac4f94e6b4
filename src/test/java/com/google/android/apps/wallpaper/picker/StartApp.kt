/*
 * Starts the app under Robolectric and prints each stage as it comes up. registerStandIns first
 * puts fake providers, bound services, a partner package and a local backdrop server in place,
 * ahead of building either activity. The Hilt singleton component is read through EntryPoints and
 * its public Provider fields are counted. The launcher activity found from the package's launch
 * intent is built, and its visible texts and two preview surfaces are printed. Last, the
 * lock-screen customizer is built, and its Compose texts are printed once the Compose clock has
 * been driven far enough for Edit to appear.
 */
package com.google.android.apps.wallpaper.picker

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.android.customization.picker.installLauncher
import com.android.systemui.keyguard.CustomizationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import com.android.wallpaper.module.InjectorProvider
import com.android.wallpaper.picker.lockscreen.ui.LockscreenCustomizationActivity
import com.android.wallpaper.testing.ShadowActivityContext
import com.android.wallpaper.testing.ShadowAttachedSurfaceView
import com.android.wallpaper.testing.ShadowInputTransferToken
import com.android.wallpaper.testing.ShadowInputWindowRoot
import com.android.wallpaper.util.InternalEffectContract
import com.google.android.apps.wallpaper.category.GoogleWallpaperCategoryRepositoryTest.Companion.PARTNER
import com.google.android.apps.wallpaper.category.addReceiver
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.installPackage
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import com.google.android.wallpaper.effects.CinematicEffectsService
import com.google.android.wallpaper.effects.EffectsProvider
import dagger.hilt.EntryPoints
import dagger.internal.Provider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import standin.AiClocksProvider
import standin.AiIconService
import standin.BackdropServer
import standin.DataSeedService
import standin.PhotosCuratedWallpapersService

/**
 * The start command of the README (`mvn -B -q test -Dtest=StartApp`): runs the app as the platform
 * would, with the other apps' providers and services of stubs/ in place, and prints what started;
 * then starts the manifest's launcher activity and prints what it shows, and the lock-screen
 * customizer as another app starts it, and prints what that shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows =
        [ShadowActivityContext::class, ShadowInputWindowRoot::class, ShadowInputTransferToken::class,
            ShadowAttachedSurfaceView::class]
)
class StartApp {
    /**
     * An empty Compose rule starts no activity of its own; it supplies mainClock and waitForIdle,
     * which drive the Compose content of the activities built with Robolectric below.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val standIns = registerStandIns(app)
        // EntryPoints.get casts the app's generated singleton component to its implementation
        // class, which makes the provider fields and getters used below reachable.
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        // Counts the component's public fields (Class.fields lists no private ones) whose declared
        // type is dagger.internal.Provider and whose value on this component is non-null; a field
        // of another type, or one left null, adds nothing.
        val providers =
            SingletonCImpl::class.java.fields.count {
                it.type == Provider::class.java && it.get(component) != null
            }
        println("Application (from the manifest): ${app.javaClass.name}")
        println("Component built: ${component.javaClass.name}, $providers providers")
        // The ?. chain prints null here instead of failing when no injector has been published.
        println("Injector published: ${InjectorProvider.getInjector()?.javaClass?.name}")
        println("Grid repository created: ${component.gridRepository2Provider.get()!!.javaClass.name}")
        println("Stand-ins registered: ${standIns.joinToString()}")
        // getLaunchIntentForPackage gives null when the package has no MAIN/LAUNCHER activity; the
        // !! turns that into a test failure.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("Launcher activity: ${launch.component!!.className}")
        // The intent carries only the class name, so the class is loaded by name and cast
        // unchecked for buildActivity.
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views are attached before they are printed.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("It shows:")
        printShown(activity.window.decorView, "  ")
        // Each card's surface shows the preview that its app's provider renders for it.
        val cards =
            listOf("Lock screen" to R.id.lock_preview, "Home screen" to R.id.home_preview).map { (name, id) ->
                name to activity.requireViewById<View>(id).requireViewById<SurfaceView>(R.id.workspace_surface)
            }
        // Reads SurfaceView's private mSurfacePackage by reflection; it stays null until a surface
        // package is attached to that view.
        fun previewOf(surface: SurfaceView) = ReflectionHelpers.getField<Any?>(surface, "mSurfacePackage")
        // Polls with awaitUntil until both cards have a package, so the sizes printed next come
        // after both previews are attached.
        awaitUntil { cards.all { previewOf(it.second) != null } }
        println("Preview cards:")
        cards.forEach { (name, surface) ->
            val preview = if (previewOf(surface) != null) "its preview surface" else "no preview"
            println("  $name: ${surface.width}x${surface.height}, $preview")
        }
        // The lock screen shows the partner's "hills", which the picker set there before; another
        // app starts the lock-screen customizer with its explicit intent.
        (component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences)
            .setLockWallpaperRemoteId("hills")
        // setClass makes an explicit intent that names the activity class, so no intent filter is
        // consulted to resolve it.
        val lockScreen = Intent().setClass(app, LockscreenCustomizationActivity::class.java)
        println("Lock-screen customizer (started by another app): ${lockScreen.component!!.className}")
        // Built after the lock wallpaper id is stored above, so the activity starts with that
        // preference already written.
        val customizer = Robolectric.buildActivity(LockscreenCustomizationActivity::class.java, lockScreen).setup().get()
        // The gallery follows the first page's preview after a pause on Compose's clock.
        awaitUntil {
            // Each pass moves Compose's clock 100 ms and lets it settle before looking for Edit; a
            // 250 ms pause, for example, takes three passes (100, 200, 300).
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            composeTexts(customizer.window.decorView).contains("Edit")
        }
        println("It shows:")
        // Texts are printed one per line, in the depth-first order that composeTexts collects
        // them.
        composeTexts(customizer.window.decorView).forEach { println("  $it") }
    }

    /** The texts and descriptions of the Compose content under [view]. */
    private fun composeTexts(view: View): List<String> {
        // Collects depth first: a node's Text entries, then its content descriptions, then those
        // of each child in order. A missing property adds nothing, because orEmpty turns null into
        // an empty list. A node with text Edit and one child described as Clock gives [Edit,
        // Clock].
        fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
                node.children.flatMap { texts(it) }
        // Compose roots implement ViewRootForTest and are read through their whole semantics tree,
        // without descending into their child views; other view groups are searched child by
        // child, and any other view adds nothing.
        return when (view) {
            is ViewRootForTest -> texts(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun printShown(view: View, indent: String) {
        // A hidden or gone view is skipped along with its whole subtree, so by the time a child is
        // checked its ancestors are known to be visible.
        if (view.visibility != View.VISIBLE) return
        // Any TextView subclass, Button included, prints its text. All lines share one indent
        // whatever their depth, since the recursion passes it on unchanged.
        if (view is TextView) println("$indent${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it), indent) }
    }

    private fun registerStandIns(app: Application): List<String> {
        installLauncher(app)
        // Installed as SystemUI's provider, so the package manager resolves its authority.
        val systemUi =
            ProviderInfo().apply {
                authority = CustomizationProviderClient.AUTHORITY
                packageName = "com.android.systemui"
                name = CustomizationProvider::class.java.name
            }
        shadowOf(app.packageManager).addOrUpdateProvider(systemUi)
        // Created with the same ProviderInfo, so this instance is attached under the authority
        // that the package manager now resolves.
        Robolectric.buildContentProvider(CustomizationProvider::class.java).create(systemUi)
        // setupContentProvider creates the provider and registers it under the given authority.
        Robolectric.setupContentProvider(
            AiClocksProvider::class.java,
            "com.google.android.apps.aiclocks.provider",
        )
        app.register(AiIconService())
        app.register(PhotosCuratedWallpapersService(app, null, emptySet(), emptyList()))
        app.register(DataSeedService(null, null, "${DataSeedService.PACKAGE}.PackDetailActivity"))
        // The effects service can be found two ways. The package manager gets a service component
        // with an intent filter for the action, so queries for the intent resolve. The shadow
        // application maps bindService on that same intent to the component and to the binder that
        // the service's onBind returned.
        val effectsPackage = CinematicEffectsController.EFFECTS_PACKAGE
        val effects =
            Intent(CinematicEffectsController.ACTION_CINEMATIC_EFFECT).setPackage(effectsPackage)
        val effectsComponent = ComponentName(effectsPackage, "Effects")
        shadowOf(app.packageManager).addServiceIfNotPresent(effectsComponent)
        shadowOf(app.packageManager)
            .addIntentFilterForService(effectsComponent, IntentFilter(effects.action))
        // onBind is called here once, directly; binding with the effects intent then hands out
        // this same binder.
        val effectsBinder =
            Robolectric.setupService(CinematicEffectsService::class.java).onBind(effects)
        shadowOf(app)
            .setComponentNameAndServiceForBindServiceForIntent(effects, effectsComponent, effectsBinder)
        Robolectric.setupContentProvider(EffectsProvider::class.java, InternalEffectContract.AUTHORITY)
        // Only the bindService mapping is set for this intent, with no package-manager entry or
        // intent filter, unlike the effects service above.
        val freeformLayout =
            Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION").setPackage("com.android.systemui")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            freeformLayout,
            ComponentName("com.android.systemui", "FreeformLayoutService"),
            Robolectric.setupService(FreeformLayoutService::class.java).onBind(freeformLayout),
        )
        // The partner package is installed as a system app. Its partner_wallpapers array names
        // lake and hills, and each name has a drawable of the same name, blue and green. The hills
        // id is the one stored as the lock wallpaper in start().
        app.installPackage(PARTNER, system = true).apply {
            add("array", "partner_wallpapers", arrayOf("lake", "hills"))
            add("drawable", "lake", ColorDrawable(Color.BLUE))
            add("drawable", "hills", ColorDrawable(Color.GREEN))
        }
        app.addReceiver(PARTNER, "$PARTNER.Customization", GooglePartnerProvider.ACTION_PARTNER_CUSTOMIZATION)
        val backdrop = BackdropServer.start()
        // The build type is set to userdebug, and the debug property for the backdrop base
        // endpoint is set to the local server's base URL; the same URL appears in the returned
        // labels.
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
            "SystemUI freeform layout service",
            "partner customization stub with two on-device wallpapers",
            "backdrop server at ${backdrop.baseUrl()}",
        )
    }
}
