/*
 * Tests DownloadableWallpaperRepository wired by hand from generated factories, around a live
 * wallpaper installed by installDownloadableLiveWallpaper. setUp builds a category repository
 * whose selected category counts its fetches, a downloader bound to the shadowed package manager,
 * and the repository. It checks that the state starts null, then starts the download service from
 * a preview activity and idles the main looper. download() checks the state is ready, requests a
 * download that records the callback's model, checks DOWNLOADING, idles, and returns the final
 * state. The fetch count is what shows whether the category was refreshed: two after a successful
 * download, one after a failed one.
 */
package com.android.wallpaper.picker.preview.data.repository

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader_Factory
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository_Factory
import com.android.wallpaper.testing.installDownloadableLiveWallpaper
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadableWallpaperRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the live wallpaper service installed in setUp, which the failure test removes again.
     */
    private val wallpaper = ComponentName("com.google.pixel.livewallpaper", "Sunrise")
    /**
     * The count rises on every fetch of the selected category's wallpapers.
     */
    private var fetches = 0
    /**
     * Set by the download callback; it stays null if the callback never runs.
     */
    private var downloaded: LiveWallpaperModel? = null
    private lateinit var repository: DownloadableWallpaperRepository

    /**
     * This blocks until the repository's state flow yields its current value.
     */
    private fun state() = runBlocking { repository.downloadableWallpaperModel.first() }

    @Before
    fun setUp() = runBlocking {
        // The wallpaper app declares the wallpaper, disabled until downloaded, and its download
        // service.
        val model = installDownloadableLiveWallpaper(app, wallpaper)

        // The context provider wraps the test application through Hilt's ApplicationContextModule.
        val context =
            ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(app))
        val categories =
            DefaultCategoryWallpapersRepository_Factory()
                .apply {
                    contextProvider = context
                    // The rotation initializer factory always provides null here.
                    rotationInitializerFactoryProvider = Provider { null }
                }
                .get() as DefaultCategoryWallpapersRepository
        // The fetch returns an empty list each time. Only the counter matters, since the tests
        // count reloads, not wallpapers.
        val category = CommonCategoryData("Live", "live", 0, fetchWallpapers = { fetches++; listOf() })
        categories.setSelectedCategory(CategoryModel(category, null, null, null))
        val downloader =
            GoogleLiveWallpaperDownloader_Factory()
                .apply {
                    contextProvider = context
                    packageManagerProvider = Provider { app.packageManager }
                }
                .get() as GoogleLiveWallpaperDownloader
        repository =
            DownloadableWallpaperRepository_Factory()
                .apply {
                    contextProvider = context
                    liveWallpaperDownloaderProvider = Provider { downloader }
                    categoryWallpapersRepositoryProvider = Provider { categories }
                }
                .get() as DownloadableWallpaperRepository
        // No download state exists until the downloadable service has been initiated below.
        assertNull(state())

        // A created WallpaperPreviewActivity is the activity the downloader starts its service
        // from.
        val activity = Robolectric.buildActivity(WallpaperPreviewActivity::class.java).create().get()
        val data =
            DownloadableWallpaperData().apply {
                groupName = "live"
                systemWallpaperInfo = model.liveWallpaperData.systemWallpaperInfo
            }
        // Initiating the service posts work to the main looper, and idling runs it before any test
        // reads the state.
        downloader.initiateDownloadableService(activity, model, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun download(): DownloadableWallpaperModel? {
        // Every download starts from READY_TO_DOWNLOAD with no model.
        assertEquals(DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null), state())
        repository.downloadWallpaper { downloaded = it }
        // The status switches to DOWNLOADING before the main looper is idled, that is, before the
        // download can finish.
        assertEquals(DownloadStatus.DOWNLOADING, state()!!.status)
        // Idling lets the download finish or fail. Either way, the state read afterwards is the
        // final one.
        shadowOf(Looper.getMainLooper()).idle()
        return state()
    }

    @Test
    fun download_installsTheWallpaper_andRefreshesItsCategory() {
        val result = download()!!

        assertEquals(DownloadStatus.DOWNLOADED, result.status)
        // assertSame requires the state's model to be the very instance the callback received, not
        // an equal copy.
        assertSame(downloaded, result.wallpaperModel)
        assertEquals(wallpaper, downloaded!!.liveWallpaperData.systemWallpaperInfo.component)
        // Two fetches are expected: one before the download and the refresh after it succeeds.
        assertEquals(2, fetches)
    }

    @Test
    fun wallpaperItsAppNoLongerDeclares_failsAndCanBeDownloadedAgain() {
        // After the service is removed, the wallpaper app no longer declares the wallpaper that
        // the download should install.
        shadowOf(app.packageManager).removeService(wallpaper)

        // The failure puts the state back to READY_TO_DOWNLOAD with no model, so the download can
        // be requested again.
        assertEquals(DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null), download())
        assertNull(downloaded)
        // A single fetch means the failed download did not refresh the category.
        assertEquals(1, fetches)
    }
}
