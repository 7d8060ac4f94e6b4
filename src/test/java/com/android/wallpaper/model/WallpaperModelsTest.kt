/*
 * Covers the wallpaper model types. It checks equality of image models built from URIs, a parcel
 * round trip of a photos wallpaper, and reading a creative wallpaper from a provider cursor row.
 * It also checks a category's thumbnail and wallpaper fetch, and that copying a category model can
 * swap in a new fetch function. Each test builds its values directly from the application context.
 */
package com.android.wallpaper.model

import android.app.Application
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Parcel
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CollectionCategoryData
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.testing.imageWallpaperModel
import com.google.android.apps.wallpaper.model.GooglePhotosWallpaperInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun model(uri: String): WallpaperModel = imageWallpaperModel(context, Uri.parse(uri))

    @Test
    fun modelsOfTheSameImageAreEqual() {
        // Models built from the same URI are equal and hash alike, and a different URI makes them
        // unequal.
        assertEquals(model("content://a/1"), model("content://a/1"))
        assertEquals(model("content://a/1").hashCode(), model("content://a/1").hashCode())
        assertNotEquals(model("content://a/1"), model("content://a/2"))
        assertEquals("image_wallpapers", model("content://a/1").commonWallpaperData.id.collectionId)
    }

    @Test
    fun photosWallpaperSurvivesParcelling() {
        val info = GooglePhotosWallpaperInfo(Uri.parse("content://photos/a/b/c")).apply { cloudKey = "k" }
        val parcel = Parcel.obtain()
        // The info is written, the parcel is rewound, and the copy is read from the start.
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = GooglePhotosWallpaperInfo.CREATOR.createFromParcel(parcel)
        assertEquals(info.imageWallpaperUri, copy.imageWallpaperUri)
        // The id is the decimal string of the cloud key's String hash; "k".hashCode() is 107, so
        // the id is "107".
        assertEquals("k".hashCode().toString(), copy.wallpaperId)
    }

    @Test
    fun creativeWallpaperIsReadFromItsProviderRow() {
        val cursor =
            MatrixCursor(
                arrayOf("category_id", "wallpaper_title", "wallpaper_author", "wallpaper_delete_uri",
                    "wallpaper_is_applied"))
        cursor.addRow(arrayOf("cat", "Title", "Author", "", 1))
        cursor.moveToFirst()
        // The row is read at the cursor's current position, which `moveToFirst` set above.
        val info = CreativeWallpaperInfo.buildFromCursor(context, null, cursor)
        assertEquals("cat", info.getCollectionId(context))
        // The attribution list has a third entry, which stays null for this row.
        assertEquals(listOf("Title", "Author", null), info.getAttributions(context))
        // The is_applied value of 1 in the row is read as the current wallpaper.
        assertTrue(info.mIsCurrent)
        // Without the column, a row with no delete URI is a new wallpaper.
        assertTrue(info.mIsNewCreativeWallpaper)
    }

    @Test
    fun categoryFeaturesItsThumbnailAndCopiesKeepTheWallpaperFetch() = runBlocking {
        val wallpapers = listOf(ImageWallpaperInfo(Uri.parse("content://a/1")), ImageWallpaperInfo(Uri.parse("content://a/2")))
        // With 1 as the third argument, the category's thumbnail is the thumb asset of
        // `wallpapers[1]`, as the next assertion checks.
        val category = WallpaperCategory("Title", "id", 1, wallpapers)
        assertEquals(wallpapers[1].getThumbAsset(context), category.getThumbnail(context))
        var fetched: List<Any>? = null
        // The callback receives the category's wallpapers in their original order.
        category.fetchWallpapers(context, { fetched = it }, false)
        assertEquals(wallpapers, fetched)

        val models = mutableListOf(model("content://a/1"))
        val categoryModel =
            CategoryModel(CommonCategoryData("Title", "id", 1), null, null,
                CollectionCategoryData(models, null, 0, false))
        // Only `fetchWallpapers` changes; the lambda returns the collection's models, or an empty
        // list when there is no collection data.
        val copy =
            categoryModel.copy(
                commonCategoryData =
                    categoryModel.commonCategoryData.copy(
                        fetchWallpapers = { categoryModel.collectionCategoryData?.wallpaperModels.orEmpty() }))
        // The lambda ignores its argument, so the "id" passed here does not affect the result.
        assertEquals(models, copy.commonCategoryData.fetchWallpapers!!("id"))
    }
}
