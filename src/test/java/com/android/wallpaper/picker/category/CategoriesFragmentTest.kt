/*
 * Launches the app's own launcher activity under Robolectric and follows a tap on one category
 * tile. tapTile marks the network as online, registers a photos service with two curated photos,
 * opens the wallpapers entry and taps the first tile with the given content description. previewed
 * then checks that the preview activity was started. It returns the id of the wallpaper model now
 * held by the Hilt singleton repository.
 */
package com.android.wallpaper.picker.category

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.backdrop.startBackdropServer
import com.google.android.apps.wallpaper.category.addActivity
import com.google.android.apps.wallpaper.category.installPackage
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.PhotosCuratedWallpapersService

/** A tapped tile of the categories screen, opened from the launcher, leads where its type says. */
@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {
    /**
     * An empty compose rule launches nothing itself; it finds the compose content of whichever
     * activity the test starts.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started with each test instance and stopped after each test.
     */
    private val server = startBackdropServer()

    @After
    fun tearDown() {
        server.stop()
    }

    /** Starts the launcher, opens its wallpapers entry and taps the first tile named [tile]. */
    private fun tapTile(tile: String, photosConnected: Boolean): Activity {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val photos = listOf(arrayOf("content://photos/1", "key-1"), arrayOf("content://photos/2", "key-2"))
        // An empty set is passed when photosConnected is false, so the service lists no connected
        // package.
        val connected = if (photosConnected) setOf(app.packageName) else emptySet()
        app.register(PhotosCuratedWallpapersService(app, "user@example.com", connected, photos))
        // The activity class comes from the launch intent's component and is loaded by name, so
        // the test opens whatever activity the manifest marks as the launcher.
        val activity = Robolectric.buildActivity(Activity::class.java.let {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            Class.forName(launch.component!!.className) as Class<Activity>
        }).setup().get()
        // Child index 1 of the option container is cast to WallpaperPickerEntry; any other view at
        // that index fails with ClassCastException.
        val entry = activity.requireViewById<LinearLayout>(R.id.home_customization_option_container).getChildAt(1)
        (entry as WallpaperPickerEntry).collapsedButton.performClick()
        // Waits up to 60 s for at least one node with that description before tapping the first of
        // them.
        compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription(tile).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(tile).onFirst().performClick()
        compose.waitForIdle()
        return activity
    }

    private fun previewed(activity: Activity): String {
        // nextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        compose.waitUntil(60_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(WallpaperPreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The preview state is read from the app's singleton Hilt component, through its
        // repository provider.
        val repository =
            EntryPoints.get(app, SingletonCImpl::class.java).persistentWallpaperModelRepositoryProvider.get()
                as PersistentWallpaperModelRepository
        return repository.wallpaperModel.value!!.commonWallpaperData.id.uniqueId
    }

    @Test
    fun aThirdPartyAppsTileStartsThatApp() {
        // Installs an extra package with an ACTION_SET_WALLPAPER activity labelled "Photo Editor",
        // the content description tapped below.
        app.installPackage("com.example.editor")
        app.addActivity("com.example.editor", "com.example.editor.SetWallpaper", "Photo Editor", Intent.ACTION_SET_WALLPAPER)

        val activity = tapTile("Photo Editor", photosConnected = true)

        compose.waitUntil(60_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SET_WALLPAPER, started.action)
        assertEquals("com.example.editor.SetWallpaper", started.component!!.className)
    }

    @Test
    fun myPhotosStartsThePhotoPickerAndPreviewsThePickedImage() {
        val activity = tapTile("My photos", photosConnected = false)

        // With the account unconnected, the My photos tile starts the system image picker for a
        // result.
        compose.waitUntil(60_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        // The picked URI comes back as a RESULT_OK result, and the preview must show exactly that
        // URI as the wallpaper id.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/7")))

        assertEquals("content://media/picked/7", previewed(activity))
    }

    @Test
    fun aCuratedPhotoOpensItsPreview() {
        val activity = tapTile("My photos", photosConnected = true)

        assertEquals("content://photos/1", previewed(activity))
    }
}
