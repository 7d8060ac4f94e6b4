/*
 * Tests how recent wallpaper entries are stored and kept. RecentWallpaperEntry is written with
 * toJsonArray and read back with fromJsonArray, and its dedup hash and toDescription are checked.
 * The static helpers of RecentWallpaperManagerGoogle are checked for four jobs: trimming the
 * recent list, removing duplicates, giving no entry when a thumbnail cannot be decoded, and
 * filling missing descriptions.
 */
package com.google.android.apps.wallpaper.module

import android.app.Application
import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.testing.imageWallpaperModel
import com.android.wallpaper.testing.installLiveWallpaper
import com.google.android.apps.wallpaper.category.offMain
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentWallpaperEntryTest {
    /**
     * No package provides this component unless a test installs it, so an entry naming it counts
     * as uninstalled in the clean-up test.
     */
    private val component = ComponentName("com.example.live", "com.example.live.Service")

    @Test
    fun recentsRoundTripThroughJson() {
        // Every optional field is set, so each one is checked after the round trip.
        val live =
            RecentWallpaperEntry(
                id = "live-1",
                uniqueId = "u1",
                collectionId = "c1",
                attributions = listOf("Title", "by someone"),
                actionUrl = "https://example.com/a",
                componentName = component,
                placeHolderColor = 0xff112233.toInt(),
                effects = "3d",
                cropHints = mapOf(Point(1080, 2400) to Rect(10, 20, 1090, 2420)),
                description =
                    WallpaperDescription.Builder().setComponent(component).setId("d1")
                        .setTitle("Title").build(),
            )
        // A static entry with its nullable fields left null.
        val static = RecentWallpaperEntry(id = "42", collectionId = null, attributions = null, placeHolderColor = null)

        // The array is turned into text and parsed again, so the test covers the JSON string and
        // not only the object tree.
        val read =
            RecentWallpaperEntry.fromJsonArray(
                JSONArray(RecentWallpaperEntry.toJsonArray(listOf(live, static)).toString())
            )

        // Order is kept, with the live entry first and the static one second.
        assertEquals(listOf("live-1", "42"), read.map { it.id })
        with(read[0]) {
            assertEquals("u1", uniqueId)
            assertEquals("c1", collectionId)
            assertEquals(listOf("Title", "by someone"), attributions)
            assertEquals("https://example.com/a", actionUrl)
            assertEquals(component, componentName)
            assertEquals(0xff112233.toInt(), placeHolderColor)
            assertEquals("3d", effects)
            // Crop hints come back as the same Point-to-Rect map.
            assertEquals(mapOf(Point(1080, 2400) to Rect(10, 20, 1090, 2420)), cropHints)
            assertEquals("d1", description!!.id)
            assertEquals("Title", description!!.title.toString())
        }
        // Null fields stay null, while missing crop hints read as an empty map.
        with(read[1]) {
            assertNull(collectionId)
            assertNull(attributions)
            assertNull(componentName)
            assertNull(description)
            assertEquals(emptyMap<Point, Rect>(), cropHints)
        }
        // The entry's own fields fill a description that it lacks.
        assertEquals(Uri.parse("https://example.com/a"), read[0].copy(description = null).toDescription().contextUri)
        // An entry stored with no attribution lines describes none.
        assertEquals(emptyList<CharSequence>(), RecentWallpaperEntry("43", collectionId = null, attributions = emptyList(), placeHolderColor = null).toDescription().description)
    }

    @Test
    fun dedupKeyUsesComponentAndDescriptionButIdForStaticAndCinematic() {
        val description = WallpaperDescription.Builder().setComponent(component).setId("d").build()
        // a and b differ only in id; with equal component and description they share a dedup hash.
        val a = RecentWallpaperEntry("a", collectionId = null, attributions = null, componentName = component, placeHolderColor = null, description = description)
        val b = RecentWallpaperEntry("b", collectionId = null, attributions = null, componentName = component, placeHolderColor = null, description = description)
        assertEquals(a.hashForDedup(), b.hashForDedup())

        // With the cinematic service class as component, the hash follows the id instead, so these
        // two entries, whose ids differ only in their last segment, hash apart.
        val cinematic = ComponentName("p", "com.google.android.wallpaper.effects.cinematic.CinematicWallpaperService")
        val c1 = RecentWallpaperEntry("x/com.google.android.wallpaper.effects.cinematic.CinematicWallpaperService/1", collectionId = null, attributions = null, componentName = cinematic, placeHolderColor = null)
        val c2 = RecentWallpaperEntry("x/com.google.android.wallpaper.effects.cinematic.CinematicWallpaperService/2", collectionId = null, attributions = null, componentName = cinematic, placeHolderColor = null)
        assertNotEquals(c1.hashForDedup(), c2.hashForDedup())
    }

    @Test
    fun unreadableDescriptionIsDroppedAndEntryKept() {
        // Neither the description nor the crop hints parse, yet the entry is still read, with no
        // description and empty crop hints.
        val json = JSONArray("""[{"id":"7","description":"<not xml","cropHints":"{bad"}]""")
        val read = RecentWallpaperEntry.fromJsonArray(json)
        assertEquals("7", read.single().id)
        assertNull(read.single().description)
        assertEquals(emptyMap<Point, Rect>(), read.single().cropHints)
    }

    @Test
    fun recentsKeepTheLastTenValidEntriesAndTheLastOfEachDuplicate() {
        val context: Application = ApplicationProvider.getApplicationContext()
        fun static(id: String) = RecentWallpaperEntry(id, collectionId = null, attributions = null, placeHolderColor = null)
        val uninstalled = RecentWallpaperEntry("gone", collectionId = null, attributions = null, componentName = component, placeHolderColor = null)
        // Empty files for id 0, one full bitmap and one home_screen thumbnail, named as the
        // asserts below expect: wp-full-0.png and wp-thumb-0home_screen.png.
        context.openFileOutput(RecentWallpaperManagerGoogle.getWallpaperFullBitmapFileName("0"), 0).close()
        context.openFileOutput(RecentWallpaperManagerGoogle.getWallpaperThumbnailFileName("0", "home_screen"), 0).close()

        // Thirteen entries go in: gone names an uninstalled component and is dropped, which leaves
        // 0 to 11; only the last ten, 2 to 11, are kept, and the files of dropped entry 0 are
        // deleted.
        val kept = RecentWallpaperManagerGoogle.cleanUpRecents(context, (0..11).map { static("$it") } + uninstalled)
        assertEquals((2..11).map { "$it" }, kept.map { it.id })
        assertEquals(false, context.getFileStreamPath("wp-full-0.png").exists())
        assertEquals(false, context.getFileStreamPath("wp-thumb-0home_screen.png").exists())

        val description = WallpaperDescription.Builder().setComponent(component).build()
        val first = RecentWallpaperEntry("a", collectionId = null, attributions = null, componentName = component, placeHolderColor = null, description = description)
        val again = RecentWallpaperEntry("b", collectionId = null, attributions = null, componentName = component, placeHolderColor = null, description = description)
        // first and again share component and description, so the earlier one, a, is removed and b
        // keeps its own place after x.
        assertEquals(listOf("x", "b"), RecentWallpaperManagerGoogle.removeDuplicates(mutableListOf(first, static("x"), again)).map { it.id })
    }

    @Test
    fun wallpapersWhoseThumbnailFailsToDecodeGetNoEntry() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val manager = RecentWallpaperManagerGoogle(Dispatchers.IO)
        // The stand-in live wallpaper declares no thumbnail; the photo has been deleted.
        val (live, _) = installLiveWallpaper(context, component)
        val static = imageWallpaperModel(context, Uri.fromFile(File(context.cacheDir, "deleted.png")))

        // formatAndStoreAssets returns null both for the live wallpaper with no thumbnail and for
        // the photo whose file does not exist.
        assertNull(offMain { manager.formatAndStoreAssets(live, context, WallpaperDestination.BOTH) })
        assertNull(offMain { manager.formatAndStoreAssets(static, context, WallpaperDestination.BOTH) })
    }

    @Test
    fun contentHandlingFillsOnlyMissingDescriptions() {
        val named = WallpaperDescription.Builder().setComponent(component).setId("current").build()
        // A live entry with no description.
        val bare = RecentWallpaperEntry("live", collectionId = null, attributions = null, componentName = component, placeHolderColor = null)
        // The entry takes the description that the map gives for its component.
        val updated = RecentWallpaperManagerGoogle.updateRecentsForContentHanding(mapOf(component to named), listOf(bare))
        assertEquals("current", updated!!.single().description!!.id)
        // Calling again on the filled list changes nothing, which the helper reports as null.
        assertNull(RecentWallpaperManagerGoogle.updateRecentsForContentHanding(mapOf(component to named), updated))
    }
}
