/*
 * Robolectric tests that start the app's launcher activity the way a launcher does and check how
 * the customization picker is wired and how it behaves. Every test goes through launch(), which
 * registers the current `photos` service and binds the DataSeedService component. Only then does
 * it build and set up the activity class named in the package's launch intent. withPhotos swaps in
 * a signed-in `photos`, marks the active network as having internet and keeps a backdrop server
 * running for the block, so it has to wrap the launch() call. Tests read the injected singletons
 * through Hilt EntryPoints on SingletonCImpl, either comparing them with the activity's fields or
 * reading state the picker wrote into them.
 */
package com.android.wallpaper.picker.customization.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.installLauncher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.category.ui.view.adapter.CuratedPhotosAdapter
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.common.preview.ui.binder.DefaultWorkspaceBinder
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceCallbackBinder
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.backdrop.startBackdropServer
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.DataSeedService
import standin.PhotosCuratedWallpapersService

/** The launcher activity of the manifest, started as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class CustomizationPickerActivityTest {
    /**
     * An empty compose rule starts no activity of its own, so its node queries and waitUntil calls
     * work on the compose content of the activity that launch() builds.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /** The Photos app, signed out as the start command registers it, unless a test signs it in. */
    private var photos = PhotosCuratedWallpapersService(app, null, emptySet(), emptyList())

    /**
     * Returns the controller rather than the activity so that tests can recreate the activity or
     * drive its lifecycle afterwards.
     */
    private fun launch(): org.robolectric.android.controller.ActivityController<Activity> {
        // Registers whatever `photos` holds at call time, so withPhotos has to reassign it before
        // this runs.
        app.register(photos)
        // The theme pack data of the options' view model comes from the customization bundle,
        // bound by its intent so that a Photos stand-in keeps the plain binding.
        val seed = DataSeedService(null, null, "com.example.PackDetailActivity")
        // Maps a bind intent carrying the seed's component to the seed's binder; a bindService
        // with an intent that matches it reaches that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("grpc.io.action.BIND").setComponent(seed.component), seed.component, seed.start())
        // The `!!` fails the test at once if the manifest declares no launcher activity for the
        // app's package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start, post-create, resume and visible
        // before it is returned.
        return Robolectric.buildActivity(activityClass, launch).setup()
    }

    @Test
    fun launcherStartsInjectedFromTheAppComponentAndShowsItsOptions() {
        val controller = launch()
        val activity = controller.get() as CustomizationPickerActivity
        val component = EntryPoints.get(app, SingletonCImpl::class.java)

        // assertSame shows that the activity received the very instance the singleton component
        // provides, not a fresh one.
        assertSame(component.displayUtilsProvider.get(), activity.displayUtils)
        assertSame(component.googleUserEventLoggerImplProvider.get(), activity.logger)
        assertSame(component.provideMultiPanesCheckerProvider.get(), activity.multiPanesChecker)
        assertSame(component.composeTracingStartableProvider.get(), activity.composeTracingStartable)
        // The activity-level component is read through generatedComponent() so that its provider
        // can be compared with the activity's field, and later with the recreated activity's
        // component.
        val activityComponent = activity.generatedComponent() as ActivityCImpl
        assertSame(activityComponent.themePickerCustomizationOptionViewUtilProvider.get(), activity.customizationOptionViewUtil)
        // The lock list: Wallpapers, then Clock; the home list: Wallpapers, then App icons.
        for ((id, title) in listOf(
            R.id.lock_customization_option_container to R.string.clock_title,
            R.id.home_customization_option_container to R.string.app_icons_title,
        )) {
            // In each option list, child 1 is the wallpaper entry and child 2 is the screen's own
            // option; child 0 is not checked.
            val options = activity.requireViewById<LinearLayout>(id)
            assertEquals(app.getString(R.string.wallpaper_title), (options.getChildAt(1) as WallpaperPickerEntry).collapsedButton.text)
            assertEquals(app.getString(title), options.getChildAt(2).requireViewById<TextView>(R.id.option_entry_title).text)
        }

        // The colour view model is retained across a configuration change; the activity's
        // component is not.
        val colors = activity.colorUpdateViewModel
        // recreate() stands in for a configuration change: the retained view model must be the
        // same object, while the activity component must be a new one.
        val recreated = controller.recreate().get() as CustomizationPickerActivity
        assertSame(colors, recreated.colorUpdateViewModel)
        assertNotSame(activityComponent, recreated.generatedComponent())
    }

    @Test
    fun anEntryShowsOnlyItsSheetAndBackClosesItThenLeaves() {
        val activity = launch().get() as CustomizationPickerActivity
        val sheets = activity.requireViewById<FrameLayout>(R.id.floating_sheet_container)
        // Child 0 of the sheet container is the clock sheet and child 1 is the app icons sheet.
        val (clockSheet, appIconsSheet) = sheets.getChildAt(0) to sheets.getChildAt(1)
        // Child 2 of a list is the option after Wallpapers: Clock on the lock list, App icons on
        // the home list.
        fun entry(containerId: Int) = activity.requireViewById<LinearLayout>(containerId).getChildAt(2)
        // viewModels() on the activity reads the activity's own ViewModelStore, so it returns the
        // same view model that the activity binds to.
        val optionsViewModel = activity.viewModels<CustomizationPickerViewModel2>().value.customizationOptionsViewModel
        // Before any option is selected, no sheet container is shown.
        assertFalse(sheets.isShown)

        entry(R.id.lock_customization_option_container).performClick()
        // Idling the main looper runs the work the click posted, so the selection and the sheet
        // visibility are settled before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemePickerLockCustomizationOption.CLOCK, optionsViewModel.selectedOption.value)
        assertTrue(clockSheet.isShown)
        assertFalse(appIconsSheet.isShown)

        // Selecting the home option replaces the lock selection, and only its sheet stays visible.
        entry(R.id.home_customization_option_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemePickerHomeCustomizationOption.APP_ICONS, optionsViewModel.selectedOption.value)
        assertTrue(appIconsSheet.isShown)
        assertFalse(clockSheet.isShown)

        // Back in the toolbar closes the open sheet; with none open, it leaves the picker.
        val back = activity.requireViewById<View>(R.id.nav_button)
        // The first back press clears the selection and hides the sheets, while the activity keeps
        // running.
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(optionsViewModel.selectedOption.value)
        assertFalse(sheets.isShown)
        assertFalse(activity.isFinishing)
        // The second back press, with nothing selected, finishes the activity; this is checked
        // without idling the looper.
        back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTappedCardIsSelectedAndTheSelectedOneOpensThePreviewOfItsWallpaper() {
        // The home wallpaper's remote id is stored before launch, so the picker reads "home-11" as
        // the home wallpaper.
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        (component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences)
            .setHomeWallpaperRemoteId("home-11")
        val activity = launch().get() as CustomizationPickerActivity
        val (lockCard, homeCard) = activity.requireViewById<View>(R.id.lock_preview) to activity.requireViewById<View>(R.id.home_preview)
        // Waits until the lock card has a click listener, which shows that the preview cards are
        // bound; the lock card starts out selected.
        awaitUntil { lockCard.hasOnClickListeners() }
        assertTrue(lockCard.isSelected)

        // A tap on a card that is not selected only selects it and moves the selected screen to
        // HOME_SCREEN.
        homeCard.performClick()
        awaitUntil { homeCard.isSelected }
        assertEquals(Screen.HOME_SCREEN, activity.viewModels<CustomizationPickerViewModel2>().value.selectedPreviewScreen.value)
        assertFalse(lockCard.isSelected)

        // A tap on the card that is already selected starts WallpaperPreviewActivity and puts that
        // card's wallpaper model into the persistent repository.
        homeCard.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperPreviewActivity::class.java.name, started.component!!.className)
        val previewed = (component.persistentWallpaperModelRepositoryProvider.get() as PersistentWallpaperModelRepository).wallpaperModel.value
        // The previewed model's unique id is the remote id stored before launch.
        assertEquals("home-11", previewed!!.commonWallpaperData.id.uniqueId)
    }

    @Test
    fun theLauncherRendersTheHomeCardAtItsSizeAndItsCallbackReachesTheCallbackBinder() {
        // installLauncher returns an object that records the preview request the picker sends it.
        val launcher = installLauncher(app)
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        // Collects the message and the screen of every bind call on the callback binder.
        val callbacks = mutableListOf<Pair<Message, Screen>>()
        (component.defaultWorkspaceBinderProvider.get() as DefaultWorkspaceBinder).workspaceCallbackBinder =
            object : WorkspaceCallbackBinder {
                // Records only the message and the screen; the other arguments are ignored.
                override fun bind(message: Message, optionsViewModel: CustomizationOptionsViewModel, colors: ColorUpdateViewModel, screen: Screen, clocks: GoogleClockViewFactory, owner: LifecycleOwner) {
                    callbacks += message to screen
                }
                override fun unbind() {}
            }
        // The binder was replaced before launch, so the workspace binding that the picker makes
        // during setup uses it.
        val activity = launch().get()
        // Waits until the launcher's reply has reached the callback binder.
        awaitUntil { callbacks.isNotEmpty() }

        val surface = activity.requireViewById<View>(R.id.home_preview).requireViewById<View>(R.id.workspace_surface)
        val request = launcher.previewRequest!!
        // The width and height in the launcher's request are the home workspace surface's size in
        // pixels.
        assertEquals(surface.width to surface.height, request.getInt("width") to request.getInt("height"))
        // A positive width rules out the case where the surface and the request both report zero.
        assertTrue(surface.width > 0)
        // single() fails unless exactly one callback arrived, and that one is for the home screen.
        assertEquals(Screen.HOME_SCREEN, callbacks.single().second)
        // The message carries a reply messenger in replyTo.
        assertNotNull(callbacks.single().first.replyTo)
    }

    /** Online, with the backdrop server and the Photos app signed in, holding [photoCount] memories. */
    private fun withPhotos(photoCount: Int, block: () -> Unit) {
        // The server starts before anything else and is stopped in the finally block, even when
        // the block throws.
        val server = startBackdropServer()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // A capabilities object with NET_CAPABILITY_INTERNET is set on the active network, so the
        // picker sees the device as online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val photos = (1..photoCount).map { arrayOf("content://photos/$it", "key-$it") }
        // The signed-in service allows the app's own package and holds the photos built above.
        this.photos = PhotosCuratedWallpapersService(app, "user@example.com", setOf(app.packageName), photos)
        try {
            block()
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCarouselListsTheCuratedPhotosAndPromotionsAndRoutesAPhotoAndTheTitle() = withPhotos(4) {
        val controller = launch()
        val activity = controller.get() as CustomizationPickerActivity
        val entry = activity.requireViewById<LinearLayout>(R.id.home_customization_option_container).getChildAt(1)
        val carousel = entry.requireViewById<RecyclerView>(R.id.wallpaper_carousel)
        // Waits up to 60 seconds for more than 4 items, meaning the 4 photos plus at least one
        // promotion.
        awaitUntil(60_000) { (carousel.adapter as? CuratedPhotosAdapter)?.items.orEmpty().size > 4 }
        val tiles = (carousel.adapter as CuratedPhotosAdapter).items
        val myPhotos = app.getString(R.string.my_photos_category_title)
        // The first four tiles all carry the My photos title, one for each curated photo.
        assertEquals(List(4) { myPhotos }, tiles.take(4).map { it.title })
        assertTrue(tiles.drop(4).map { it.title }.contains(app.getString(R.string.shape_effects_title)))
        assertTrue(entry.requireViewById<View>(R.id.suggested_photos_label).isShown)

        // Back from another screen, a tapped photo opens its preview once.
        controller.pause().stop().start().resume()
        // After the pause-to-resume round trip, waits until the first tile's view holder is laid
        // out again before tapping it.
        awaitUntil { carousel.findViewHolderForAdapterPosition(0) != null }
        carousel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits for the first start, then consumes it with nextStartedActivity below.
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WallpaperPreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Waits a further second for any second start; the assertNull below passes only if none
        // came, so the tap opened the preview once.
        awaitUntil(1_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(shadowOf(activity).nextStartedActivity)
        val component = EntryPoints.get(app, SingletonCImpl::class.java)
        val previewed = (component.persistentWallpaperModelRepositoryProvider.get() as PersistentWallpaperModelRepository).wallpaperModel.value
        // The previewed model's image URI is the first photo's URI, the one at position 0.
        assertEquals(Uri.parse("content://photos/1"), (previewed as StaticWallpaperModel).imageWallpaperData!!.uri)

        // A tap on the entry's title opens CategoryWallpapersFragment with the My photos category
        // selected in the repository.
        entry.requireViewById<View>(R.id.wallpaper_title).performClick()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is CategoryWallpapersFragment } }
        val selected = (component.defaultCategoryWallpapersRepositoryProvider.get() as DefaultCategoryWallpapersRepository).selectedCategoryModel.value
        assertEquals(myPhotos, selected!!.commonCategoryData.title)
        // The collection screen shows the curated photos.
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("wp_thumbnail").fetchSemanticsNodes().size == 4 }
    }

    @Test
    fun theIconStylePromotionTileOpensTheAppIconsSheet() = withPhotos(1) {
        // Registers the activity named by the ai_icon_package and ai_icon_activity resources
        // before launch, so the package manager can resolve it when the picker looks for it.
        shadowOf(app.packageManager).addActivityIfNotPresent(
            ComponentName(app.getString(R.string.ai_icon_package), app.getString(R.string.ai_icon_activity)))
        val activity = launch().get() as CustomizationPickerActivity
        val carousel = activity.requireViewById<LinearLayout>(R.id.home_customization_option_container)
            .getChildAt(1).requireViewById<RecyclerView>(R.id.wallpaper_carousel)
        val iconStyle = app.getString(R.string.custom_icons_title)
        awaitUntil(60_000) { (carousel.adapter as? CuratedPhotosAdapter)?.items.orEmpty().any { it.title == iconStyle } }
        // Finds the position of the Icon style tile, whose place in the list depends on what has
        // loaded.
        val position = (carousel.adapter as CuratedPhotosAdapter).items.indexOfFirst { it.title == iconStyle }
        // Scrolls to that position so a view holder is created for it, then waits until it exists.
        carousel.scrollToPosition(position)
        awaitUntil { carousel.findViewHolderForAdapterPosition(position) != null }

        carousel.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val optionsViewModel = activity.viewModels<CustomizationPickerViewModel2>().value.customizationOptionsViewModel
        // The tile's tap selects APP_ICONS, and the app icons sheet, child 1 of the container, is
        // shown.
        awaitUntil { optionsViewModel.selectedOption.value == ThemePickerHomeCustomizationOption.APP_ICONS }
        assertTrue(activity.requireViewById<FrameLayout>(R.id.floating_sheet_container).getChildAt(1).isShown)
    }

    @Test
    fun theWallpapersEntryOpensTheCategoriesAndATappedOneItsWallpapers() = withPhotos(2) {
        // Two photos are set up here, though the test only checks the categories and the
        // thumbnails.
        val activity = launch().get()
        val entry = activity.requireViewById<LinearLayout>(R.id.home_customization_option_container).getChildAt(1)
        (entry as WallpaperPickerEntry).collapsedButton.performClick()
        // The categories come from the stand-ins: the backdrop server gives "Earth".
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Earth").fetchSemanticsNodes().isNotEmpty() }
        // While the categories are shown, the home options list is hidden.
        assertFalse(activity.requireViewById<LinearLayout>(R.id.home_customization_option_container).isShown)
        compose.onNodeWithContentDescription("Earth").performClick()

        // After "Earth" is tapped, the test waits for three thumbnails and then asserts the count
        // exactly.
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("wp_thumbnail").fetchSemanticsNodes().size == 3 }
        compose.onAllNodesWithTag("wp_thumbnail").assertCountEquals(3)
    }
}
