/*
 * Composes CategoriesScreen directly, with a view model built from the Hilt singleton component's
 * providers, and checks what it shows and where a tap leads. showCategories starts the backdrop
 * server, sets the network state and registers the photos service. It waits until
 * GoogleWallpaperCategoryRepository and DefaultWallpaperCategoryRepository both report fetched,
 * and only then sets the content. The onCategoryClicked callback records each tap in opened. One
 * test starts offline and later signals a network, so the network categories arrive after the
 * first composition.
 */
package com.android.wallpaper.picker.category

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.category.ui.view.compose.CategoriesScreen
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel_Factory
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.testing.DeclaredActivity
import com.android.wallpaper.testing.typed
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.backdrop.startBackdropServer
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackdropServer
import standin.PhotosCuratedWallpapersService

/** The categories screen shows the categories the repositories fetched, and opens a tapped one. */
@RunWith(RobolectricTestRunner::class)
class CategoriesScreenTest {
    /**
     * Kept private and unannotated, so it applies only through the rule chain below.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * RuleChain makes DeclaredActivity the outer rule, so its setup runs before, and its teardown
     * after, the compose rule that launches ComponentActivity.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(DeclaredActivity(ComponentActivity::class.java)).around(compose)

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Two curated photos, each a content URI paired with a key; the first test expects one My
     * photos tile for each.
     */
    private val photos = listOf(arrayOf("content://photos/1", "key-1"), arrayOf("content://photos/2", "key-2"))
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Assigned only in showCategories, so tearDown needs every test to have called it.
     */
    private lateinit var server: BackdropServer
    private lateinit var categoryWallpapers: DefaultCategoryWallpapersRepository
    /**
     * Holds the last category and type passed to onCategoryClicked; it stays null until a tap.
     */
    private var opened: Pair<CategoryModel, CategoryType>? = null

    @After
    fun tearDown() {
        server.stop()
    }

    private fun setOnline(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Offline still sets capabilities for the active network, only without the internet
        // capability.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Fetches the categories from the stand-ins, then shows the screen of the component's view model. */
    private fun showCategories(photosConnected: Boolean, online: Boolean = true) {
        server = startBackdropServer()
        setOnline(online)
        val connected = if (photosConnected) setOf(app.packageName) else emptySet()
        // An empty set is passed when photosConnected is false, so the service lists no connected
        // package.
        app.register(PhotosCuratedWallpapersService(app, "user@example.com", connected, photos))

        val c = EntryPoints.get(app, SingletonCImpl::class.java)
        // The view model is built from its generated factory, with each interactor and helper
        // taken from the component in the factory's parameter order.
        val viewModel =
            CategoriesViewModel_Factory(
                c.googleCategoryInteractorImplProvider.typed(),
                c.googleCreativeCategoryInteractorImplProvider.typed(),
                c.googleCuratedPhotosInteractorImplProvider.typed(),
                c.myPhotosInteractorImplProvider.typed(),
                c.googleThirdPartyCategoryInteractorImplProvider.typed(),
                c.defaultCategoryWallpapersInteractorProvider.typed(),
                c.googleCategoriesLoadingStatusInteractorProvider.typed(),
                c.defaultPackageStatusNotifierProvider.typed(),
                c.provideContextProvider,
                c.broadcastDispatcherProvider.typed(),
                c.wallpaperInteractorProvider.typed(),
                c.googleDirectSetWallpaperUtilsProvider.typed(),
                c.wallpaperAppliedStatusCheckerProvider.typed(),
                c.defaultNetworkStatusInteractorProvider.typed(),
            ).get()
        val repository = c.googleWallpaperCategoryRepositoryProvider.get() as GoogleWallpaperCategoryRepository
        val defaultRepository = c.defaultWallpaperCategoryRepositoryProvider.get() as DefaultWallpaperCategoryRepository
        categoryWallpapers = c.defaultCategoryWallpapersRepositoryProvider.get() as DefaultCategoryWallpapersRepository
        // Blocks until both repositories report their categories fetched, so the first composition
        // already has them.
        awaitUntil { repository.isAllCategoriesFetched.value && defaultRepository.isDefaultCategoriesFetched.value }
        compose.setContent {
            // onCategoryClicked stores the tapped category and its type in opened, and
            // onExploreClicked does nothing.
            CategoriesScreen(
                viewModel,
                c.googleBannerProvider.get() as GoogleBannerProvider,
                c.curatedPhotosTimeUtilProvider.get() as CuratedPhotosTimeUtil,
                c.themesUserEventLoggerImplProvider.get() as ThemesUserEventLogger,
                onCategoryClicked = { category, type -> opened = category to type },
                onExploreClicked = {},
            )
        }
    }

    @Test
    fun tappingACategoryOpensItsWallpapers() {
        showCategories(photosConnected = true)

        // The photos section shows the account's two curated photos.
        compose.onAllNodesWithContentDescription("My photos").assertCountEquals(2)
        compose.onNodeWithContentDescription("Earth").performClick()
        // Waits up to 20 s for the tap to reach the callback.
        compose.waitUntil(20_000) { opened != null }

        assertEquals("Earth" to CategoryType.DefaultCategories, opened!!.let { it.first.commonCategoryData.title to it.second })
        // Opening Earth also fills the category wallpapers repository, in the order 11, 12, 13.
        assertEquals(listOf("11", "12", "13"), categoryWallpapers.selectedCategoryWallpapers.value.map { it.commonWallpaperData.id.uniqueId })
    }

    @Test
    fun aSignInAskedForShowsTheBannerUntilDismissed() {
        showCategories(photosConnected = false)

        // When unconnected, the screen shows the sign-in banner text, and tapping Not now removes
        // it.
        compose.onNodeWithText("See your memories here").assertExists()
        compose.onNodeWithText("Not now").performClick()

        compose.onNodeWithText("See your memories here").assertDoesNotExist()
        // Without curated photos, the section holds the My photos tile.
        compose.onAllNodesWithContentDescription("My photos").assertCountEquals(1)
    }

    @Test
    fun aConnectionObtainedLaterFetchesTheNetworkCategories() {
        showCategories(photosConnected = true, online = false)
        // Offline, the network category Earth is absent from the first composition.
        compose.onNodeWithContentDescription("Earth").assertDoesNotExist()

        setOnline(true)
        // Each registered callback is called with onAvailable by hand; changing the capabilities
        // alone is not relied on to notify them.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }

        // Earth must appear within 20 s of the network becoming available.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Earth").fetchSemanticsNodes().isNotEmpty() }
    }
}
