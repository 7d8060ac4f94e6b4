/*
 * Drives LockscreenCustomizationActivity, started by its explicit component the way another app
 * would start it. start() first binds SystemUI's freeform layout service and installs a system
 * partner package with the wallpapers "lake" and "hills". It then sets the lock wallpaper's remote
 * id and waits for the default categories before it builds the activity, and finally advances the
 * compose clock until the expected card title appears. surfaces() and shownSurface() find the
 * preview SurfaceViews in the window and pick the one that covers the horizontal centre. pickPhoto
 * answers the photo picker's request with an 8x8 PNG of one colour and waits until the preview is
 * rebound.
 */
package com.android.wallpaper.picker.lockscreen.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import com.android.compose.animation.scene.DefaultElementContentPicker
import com.android.compose.animation.scene.MovableElementKey
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplatePreviewState
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinder
import com.android.wallpaper.picker.lockscreen.ui.fragment.LockscreenCustomizationFragment
import com.android.wallpaper.picker.lockscreen.ui.fragment.LockscreenDiscoveryFragment
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel
import com.android.wallpaper.testing.ShadowActivityContext
import com.android.wallpaper.testing.ShadowAttachedSurfaceView
import com.android.wallpaper.testing.ShadowInputTransferToken
import com.android.wallpaper.testing.ShadowInputWindowRoot
import com.android.wallpaper.testing.installLiveWallpaper
import com.google.android.apps.wallpaper.category.GoogleWallpaperCategoryRepositoryTest.Companion.PARTNER
import com.google.android.apps.wallpaper.category.addReceiver
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.installPackage
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The lock-screen customizer, started by another app with its explicit intent, with SystemUI's
 * freeform layout service and two partner wallpapers, the lock screen on "hills".
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows =
        [ShadowActivityContext::class, ShadowInputWindowRoot::class, ShadowInputTransferToken::class,
            ShadowAttachedSurfaceView::class]
)
class LockscreenCustomizationActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The singleton component, used to set preferences and to read the category repository before
     * the activity starts.
     */
    private val component = EntryPoints.get(app, SingletonCImpl::class.java)
    /**
     * Set by start(). The activity getter reads the controller on every call, so after recreate()
     * it returns the new activity.
     */
    private lateinit var controller: ActivityController<LockscreenCustomizationActivity>
    private val activity get() = controller.get()
    private val service =
        Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION").setPackage("com.android.systemui")

    /**
     * A lock id outside the partner's two wallpapers, such as "photo", makes the gallery open on
     * the Create New card, as the second test checks.
     */
    private fun start(lock: String = "hills", title: String = "Current Lock Screen") {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            service,
            ComponentName("com.android.systemui", "FreeformLayoutService"),
            Robolectric.setupService(FreeformLayoutService::class.java).onBind(service),
        )
        // Installed as a system package, with the wallpaper array listing "lake" first and "hills"
        // second, each backed by a solid colour drawable.
        app.installPackage(PARTNER, system = true).apply {
            add("array", "partner_wallpapers", arrayOf("lake", "hills"))
            add("drawable", "lake", ColorDrawable(Color.BLUE))
            add("drawable", "hills", ColorDrawable(Color.GREEN))
        }
        // Registers the partner's receiver for ACTION_PARTNER_CUSTOMIZATION inside the same
        // package.
        app.addReceiver(PARTNER, "$PARTNER.Customization", GooglePartnerProvider.ACTION_PARTNER_CUSTOMIZATION)
        (component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences)
            .setLockWallpaperRemoteId(lock)
        val categories = component.defaultWallpaperCategoryRepositoryProvider.get() as DefaultWallpaperCategoryRepository
        // Waits for the default categories to be fetched before the activity is built.
        awaitUntil { categories.isDefaultCategoriesFetched.value }
        val intent = Intent().setComponent(ComponentName(app, LockscreenCustomizationActivity::class.java))
        controller = Robolectric.buildActivity(LockscreenCustomizationActivity::class.java, intent).setup()
        // The gallery follows the first page's preview after a pause.
        awaitUntil {
            // Each poll advances the compose clock by 100 ms, so the pause before the gallery
            // follows the page can elapse.
            compose.mainClock.advanceTimeBy(100)
            // Exactly one node with the title means the gallery has settled on that page.
            compose.onAllNodesWithText(title).fetchSemanticsNodes().size == 1
        }
    }

    /**
     * count defaults to 1; passing 0 waits for the text to disappear.
     */
    private fun awaitShown(text: String, count: Int = 1) =
        awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    /** The surface views the screen shows, the current page's in the middle of the screen. */
    private fun surfaces(view: View = activity.window.decorView): List<SurfaceView> = when (view) {
        is SurfaceView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { surfaces(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails unless exactly one surface spans the decor view's midpoint. With a width of
     * 1080 the midpoint is 540, so a surface at x=100 with width 880 (100 to 980) is the one
     * chosen.
     */
    private fun shownSurface(): SurfaceView =
        surfaces().single {
            val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            at[0] < activity.window.decorView.width / 2 && at[0] + it.width > activity.window.decorView.width / 2
        }

    /** Picks an image of [color] in the sheet's My photos, as the photo picker returns it. */
    private fun pickPhoto(color: Int): SurfaceView {
        // The shown surface before the pick, used to tell when a rebind has replaced it.
        val before = shownSurface()
        compose.onNodeWithText("My photos").performClick()
        // The next activity started for a result is the photo picker that the My photos tap
        // launched.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The colour goes into the URI, so each colour picked has a URI of its own.
        val uri = Uri.parse("content://media/picked/$color")
        // Encodes an 8x8 bitmap filled with the colour as a PNG; PNG is lossless, so the quality
        // of 100 has no effect.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Each open of the URI gets a fresh stream over the same PNG bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png.toByteArray()) }
        // Delivers RESULT_OK, with the URI as data, to the pending request, the way the picker
        // returns its choice.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Waits until exactly one surface remains and it differs from the one before, which means
        // the preview was rebound.
        awaitUntil { compose.waitForIdle(); surfaces().singleOrNull().let { it != null && it != before } }
        return surfaces().single()
    }

    @Test
    fun startedByAnotherApp_showsTheGalleryOnTheLockScreensPageWithItsPreview() {
        start()

        compose.onNodeWithText("Create").assertExists()
        compose.onNodeWithText("Edit").assertExists()
        // The lock screen's page and its neighbour are bound; the shown one hosts its wallpaper.
        assertEquals(2, surfaces().size)
        // mSurfacePackage is the SurfaceView field holding the hosted surface package, so a
        // non-null value shows the shown page is hosting content.
        assertNotNull(ReflectionHelpers.getField(shownSurface(), "mSurfacePackage"))
    }

    @Test
    fun lockScreenOnNoLayout_showsTheGalleryOnTheCreateNewCard_aTapOpensTheTemplates() {
        // The title passed to start() is the card the gallery should settle on for this lock id.
        start(lock = "photo", title = "Create New")

        compose.onNodeWithText("Create New").assertExists()
        // That card has Create and Edit off.
        compose.onNodeWithText("Create").assertIsNotEnabled()
        compose.onNodeWithText("Edit").assertIsNotEnabled()

        // Taps the card through its content description, which opens the discovery fragment as the
        // only fragment.
        compose.onNodeWithContentDescription("Create New").performClick()
        awaitUntil { activity.supportFragmentManager.fragments.singleOrNull() is LockscreenDiscoveryFragment }
        assertTrue(activity.supportFragmentManager.fragments.single() is LockscreenDiscoveryFragment)
    }

    @Test
    fun edit_pickedPhotoRebindsThePreview_applyKeepsItOnThePage_backKeepsTheOldOne() {
        start()
        compose.onNodeWithText("Edit").performClick()
        awaitShown("Apply")
        compose.onNodeWithText("Wallpapers").assertExists()
        compose.onNodeWithContentDescription("Wallpaper settings").assertExists()

        // A red photo is picked and then applied; after Apply the gallery's shown surface is the
        // edited one.
        val edited = pickPhoto(Color.RED)
        compose.onNodeWithText("Apply").performClick()
        awaitShown("Current Lock Screen")
        assertEquals(edited, shownSurface())

        compose.onNodeWithText("Edit").performClick()
        awaitShown("Apply")
        // A yellow photo is picked and then discarded with Back, which leaves the applied surface
        // shown and drops the discarded one.
        val discarded = pickPhoto(Color.YELLOW)
        compose.onNodeWithContentDescription("Back").performClick()
        awaitShown("Current Lock Screen")
        assertEquals(edited, shownSurface())
        assertFalse(discarded in surfaces())
    }

    @Test
    fun create_opensDiscoveryWithTheTemplatesScreenshots_rebuildsThem_showsACardsDialog_backReturns() {
        start()
        compose.onNodeWithText("Create").performClick()
        awaitUntil { activity.supportFragmentManager.fragments.singleOrNull() is LockscreenDiscoveryFragment }
        val fragment = activity.supportFragmentManager.fragments.single()
        // ViewModelProvider on the fragment returns the fragment's own view model, whose uiState
        // the screen renders.
        val state = ViewModelProvider(fragment)[LockscreenDiscoveryViewModel::class.java].uiState
        // A template whose preview is not Ready maps to null.
        fun screenshots() = state.value.templates.map { (it.previewState as? TemplatePreviewState.Ready)?.bitmap }
        val cached = File(app.cacheDir, "btg_discovery_previews")
        // Waits until all five templates exist and each one has a ready screenshot.
        awaitUntil { state.value.templates.size == 5 && screenshots().all { it != null } }

        val ids = (101..105).map { "layout_set_$it" }
        assertEquals(ids, state.value.templates.map { it.id })
        compose.onNodeWithContentDescription("layout_set_101").assertExists()
        // One cached file for each of the five templates.
        assertEquals(5, cached.list()!!.size)

        val first = screenshots()
        compose.onNodeWithText("Rebuild Cache").performClick()
        // Rebuilding is done once every template is ready again and none of the new bitmaps is
        // among the first ones.
        awaitUntil { screenshots().all { it != null } && screenshots().none { it in first } }
        // The count stays at five after the rebuild, so the rebuilt files replace the old ones
        // instead of being added to them.
        assertEquals(5, cached.list()!!.size)

        // A tap on a template opens a dialog with a Close button; the test waits until that button
        // is gone again.
        compose.onNodeWithContentDescription("layout_set_102").performClick()
        awaitShown("Close")
        compose.onNodeWithText("Close").performClick()
        awaitShown("Close", 0)

        // Back from discovery returns to the customization fragment and its current lock screen
        // card.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown("Current Lock Screen")
        assertTrue(activity.supportFragmentManager.fragments.single() is LockscreenCustomizationFragment)
    }

    @Test
    fun finishing_disconnectsLiveWallpapersAndUnbindsTheService_aConfigurationChangeKeepsThem() {
        start()
        // A live wallpaper's page, previewed as the pages are, through the fragment's connections.
        val (live, wallpapers) = installLiveWallpaper(app, ComponentName("com.example.live", "Live"))
        val utils = (activity.supportFragmentManager.fragments.single() as LockscreenCustomizationFragment)
            .liveWallpaperConnectionUtils
        val key = MovableElementKey("live", DefaultElementContentPicker(emptySet()))
        val page = LockscreenCarouselModel("live", key, false, LockscreenPreviewBinder.FAKE_LAYOUT_INFO, live)
        // Binds the live page through the fragment's connection utils at a size of 100 by 200, in
        // the same way the gallery's pages are bound.
        LockscreenPreviewBinder.bind(activity, activity.window.decorView, page, Point(100, 200), utils, MainScope())
        awaitUntil { wallpapers.engines.isNotEmpty() }
        val engine = wallpapers.engines.values.single()

        // A configuration change: the service is bound again, the fragment keeps the same
        // connection utils and the engine is not destroyed.
        controller.recreate()
        awaitUntil { FreeformLayoutServiceBinder.isBound.value }
        val fragment = activity.supportFragmentManager.fragments.single() as LockscreenCustomizationFragment
        assertTrue(utils === fragment.liveWallpaperConnectionUtils)
        assertFalse(engine.destroyed)

        // finish() before destroy marks this teardown as a real exit, unlike the recreate above.
        activity.finish()
        controller.pause().stop().destroy()
        // On the real exit the live engine is destroyed, the service is unbound and the binder's
        // connection is cleared.
        awaitUntil { engine.destroyed }
        assertTrue(engine.destroyed)
        assertFalse(FreeformLayoutServiceBinder.isBound.value)
        assertEquals(null, FreeformLayoutServiceBinder.freeformLayoutServiceConnection)
    }
}
