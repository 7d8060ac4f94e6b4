/*
 * Tests starting the daily rotation of an opened category. Each test builds the category
 * wallpapers repository, selects a category on it, wraps it in the interactor and calls
 * startRotation. A local backdrop server runs around each test, and WallpaperIdsShadow makes
 * setting a bitmap return an id. The outcome is read from stored preferences: the collection id
 * saved in BackdropPreferences and the presentation mode in the app's preferences.
 */
package com.google.android.apps.wallpaper.category

import android.app.job.JobInfo
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository_Factory
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor_Factory
import com.google.android.apps.wallpaper.backdrop.BackdropPreferences
import com.google.android.apps.wallpaper.backdrop.RotationTestApp
import com.google.android.apps.wallpaper.backdrop.WallpaperIdsShadow
import com.google.android.apps.wallpaper.backdrop.startBackdropServer
import com.google.android.apps.wallpaper.category.data.repository.WallpaperPickerGoogleRotationInitializerFactory_Factory
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackdropServer

/** Starting the daily rotation of an opened category, through the category wallpapers interactor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RotationTestApp::class, shadows = [WallpaperIdsShadow::class])
class CategoryRotationTest {
    private val app: RotationTestApp = ApplicationProvider.getApplicationContext()
    /**
     * Started before each test and stopped after it, so each test gets a fresh server holding the
     * earth collection.
     */
    private lateinit var server: BackdropServer

    @Before
    fun setUp() {
        server = startBackdropServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Only the repository is real; the interactor's wallpaper repository and wallpaper interactor
     * providers both return null, and these tests call only the title, the rotation flag and
     * startRotation.
     */
    private fun interactorOf(category: CategoryModel): DefaultCategoryWallpapersInteractor {
        val repository =
            DefaultCategoryWallpapersRepository_Factory().apply {
                contextProvider = app.contextFactory()
                rotationInitializerFactoryProvider = WallpaperPickerGoogleRotationInitializerFactory_Factory.InstanceHolder.INSTANCE
            }.get() as DefaultCategoryWallpapersRepository
        // Selection runs off the main thread and is awaited, so the flows read later already
        // reflect this category.
        offMain { repository.setSelectedCategory(category) }
        return DefaultCategoryWallpapersInteractor_Factory().apply {
            categoryWallpapersRepositoryProvider = Provider { repository }
            wallpaperRepositoryProvider = Provider { null }
            wallpaperInteractorProvider = Provider { null }
        }.get() as DefaultCategoryWallpapersInteractor
    }

    /**
     * The second value, earth, matches the collection that startBackdropServer adds and the
     * collection id the first test expects to be saved.
     */
    private fun category(rotates: Boolean) =
        CategoryModel(CommonCategoryData("Earth", "earth", 100, isRotationEnabled = rotates), null, null, null)

    @Test
    fun rotationOfAnOpenedBackdropCollectionStarts() {
        val interactor = interactorOf(category(rotates = true))
        assertEquals("Earth", offMain { interactor.getCategoryTitleFlow().first() })
        assertTrue(offMain { interactor.getRotationEnabledFlow().first() })

        offMain { interactor.startRotation(JobInfo.NETWORK_TYPE_UNMETERED) }

        // The collection id is read straight from BackdropPreferences' shared preferences, and the
        // presentation mode must have become 2.
        assertEquals("earth", BackdropPreferences.getInstance(app).mSharedPrefs.getString("collection_id", null))
        assertEquals(2, app.preferences.getWallpaperPresentationMode())
    }

    @Test
    fun aCategoryThatDoesNotRotateStartsNothing() {
        val interactor = interactorOf(category(rotates = false))

        offMain { interactor.startRotation(JobInfo.NETWORK_TYPE_UNMETERED) }

        // Uses contains rather than a read, so any value stored under collection_id fails the
        // test.
        assertFalse(BackdropPreferences.getInstance(app).mSharedPrefs.contains("collection_id"))
    }
}
