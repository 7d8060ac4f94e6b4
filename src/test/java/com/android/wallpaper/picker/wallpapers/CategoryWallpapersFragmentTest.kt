/*
 * Hosts CategoryWallpapersFragment in the customization picker activity under a Compose rule, with
 * a backdrop server started for each test instance and stopped afterwards. A rule ordered before
 * the Compose rule registers the services the activity reads when it launches. showCategory
 * selects an "Earth" category that has rotation enabled and two static wallpapers, in the
 * component's category repository, then adds the fragment. Tests check the thumbnails and which
 * one is applied. Others confirm the rotation dialog, then check the stored collection, the
 * presentation mode, and the single scheduled job, whose network type follows the Wi-Fi option.
 */
package com.android.wallpaper.picker.wallpapers

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.android.wallpaper.asset.ContentUriAsset
import com.android.wallpaper.picker.customization.ui.CustomizationPickerActivity
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel
import com.google.android.apps.wallpaper.backdrop.BackdropPreferences
import com.google.android.apps.wallpaper.backdrop.WallpaperIdsShadow
import com.google.android.apps.wallpaper.backdrop.startBackdropServer
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.offMain
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackdropServer
import standin.DataSeedService
import standin.PhotosCuratedWallpapersService

/** The screen of an opened category lists its wallpapers and starts its daily rotation. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperIdsShadow::class])
class CategoryWallpapersFragmentTest {
    // The launcher's options view model reads the theme packs of the customization bundle, its
    // wallpaper carousel the Photos app (signed out).
    @get:Rule(order = 0) val customizationBundle = object : ExternalResource() {
        // Rule order 0 makes these registrations run before the Compose rule at order 1 launches
        // the activity.
        override fun before() = RuntimeEnvironment.getApplication().run {
            register(DataSeedService(null, null, "Detail"))
            register(PhotosCuratedWallpapersService(this, null, emptySet(), emptyList()))
        }
    }
    /**
     * The activity is launched by this rule, and compose.activity is the instance the tests work
     * with.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<CustomizationPickerActivity>()

    /**
     * The server starts when JUnit creates the test instance, so each test gets its own, and
     * tearDown stops it.
     */
    private val server: BackdropServer = startBackdropServer()
    private lateinit var component: SingletonCImpl
    private lateinit var fragment: CategoryWallpapersFragment
    // The fragment's own view model, which its Hilt base's factory builds from the fragment component.
    private val viewModel get() = ViewModelProvider(fragment)[CategoryWallpapersViewModel::class.java]

    @After
    fun tearDown() {
        server.stop()
    }

    private fun wallpaper(context: Context, id: String) =
        ContentUriAsset(context, Uri.parse("content://images/$id")).let {
            StaticWallpaperModel(
                CommonWallpaperData(WallpaperId(ComponentName(context, "S"), id, "earth"), id, null, null, it, ColorInfo(), Destination.NOT_APPLIED),
                StaticWallpaperData(it, null), null, null, null,
            )
        }

    /** Opens the backdrop server's rotating "Earth" collection in the launcher activity. */
    private fun showCategory(): CategoryWallpapersFragment {
        val app = compose.activity.application
        // The component is read from the launched activity's application, so it is the instance
        // the fragment will be injected from.
        component = EntryPoints.get(app, SingletonCImpl::class.java)
        // With rotation enabled, the fragment's toolbar offers the rotation button used by
        // startRotation. The fetch always returns wallpapers "11" then "12".
        val category =
            CommonCategoryData("Earth", "earth", 100, isRotationEnabled = true, fetchWallpapers = {
                listOf(wallpaper(app, "11"), wallpaper(app, "12"))
            })
        // The cast to the concrete repository gives access to setSelectedCategory.
        val categoryWallpapers = component.defaultCategoryWallpapersRepositoryProvider.get() as DefaultCategoryWallpapersRepository
        // The category is selected before the fragment is added, so it is already set when the
        // fragment first reads the repository.
        offMain { categoryWallpapers.setSelectedCategory(CategoryModel(category, null, null, null)) }
        val fragmentManager = compose.activity.supportFragmentManager
        fragment = CategoryWallpapersFragment()
        // The fragment transaction is committed on the UI thread through the Compose rule.
        compose.runOnUiThread {
            fragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        }
        return fragment
    }

    /**
     * The cast gives access to the methods used here for setting the home remote id and reading
     * the presentation mode.
     */
    private val preferences
        get() = component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences

    @Test
    fun showsTheWallpapersOfTheCategoryWithTheAppliedOne() {
        showCategory()
        // Remote id "11" matches the first wallpaper, so only that one should count as applied.
        preferences.setHomeWallpaperRemoteId("11")

        // There is one tagged thumbnail per wallpaper the category fetch returns.
        compose.onAllNodesWithTag("wp_thumbnail").assertCountEquals(2)
        // The same instance shows that the fragment's checker was injected from the app's
        // singleton component.
        assertSame(component.provideMultiPanesCheckerProvider.get(), fragment.multiPanesChecker)
        // The items follow the fetch order, "11" then "12", so the applied flags read [true,
        // false].
        val items = offMain { viewModel.categoryWallpapersContentViewModel.first() }.wallpaperItems
        assertEquals(listOf(true, false), items.map { (it as ThumbnailsViewModelCategory).isApplied })
    }

    /** Taps the toolbar's rotation button, optionally ticks Wi-Fi only, and confirms. */
    private fun startRotation(fragment: CategoryWallpapersFragment, wifiOnly: Boolean) {
        // The toolbar's rotation button: the clickable node that is neither back nor a thumbnail.
        compose.onNode(hasClickAction() and !hasContentDescription("Navigate up") and !hasTestTag("wp_thumbnail"))
            .performClick()
        // The dialog's title names the category, "Earth".
        compose.onNodeWithText("Start daily rotation of Earth wallpapers?").assertExists()
        // The checkbox keeps no semantics of its own: it is tapped left of its message.
        if (wifiOnly) compose.onNodeWithText("Download new wallpapers on Wi-Fi only").performTouchInput { click(Offset(-24.dp.toPx(), centerY)) }
        compose.onNodeWithText("OK").performClick()
        // The test waits until the fragment has been removed, which follows confirming the dialog.
        awaitUntil { !fragment.isAdded }
    }

    @Test
    fun startingTheRotationSetsItsFirstWallpaperAndCloses() {
        startRotation(showCategory(), wifiOnly = false)

        // The backdrop preferences store the category's id, "earth", as the rotating collection.
        assertEquals("earth", BackdropPreferences.getInstance(compose.activity).mSharedPrefs.getString("collection_id", null))
        assertEquals(2, preferences.getWallpaperPresentationMode())
        // single() also fails unless exactly one job is pending. Without the Wi-Fi option, the job
        // accepts any network.
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobScheduler.allPendingJobs.single().networkType)
    }

    @Test
    fun theWifiOnlyOptionSchedulesTheRotationOnAnUnmeteredNetwork() {
        startRotation(showCategory(), wifiOnly = true)

        // Ticking Wi-Fi only changes the job to require an unmetered network.
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, jobScheduler.allPendingJobs.single().networkType)
    }

    /**
     * The activity's JobScheduler is the one whose pending jobs the assertions read.
     */
    private val jobScheduler get() = compose.activity.getSystemService(JobScheduler::class.java)!!
}
