/*
 * Robolectric tests for the wallpaper category repository, run in an app environment that the
 * @Before method fills with packages, resources, a content provider per creative app, wallpaper
 * services, activities, a local backdrop server and a curated photos service. Each test builds the
 * repository through CategoryGraph on the same application, waits until isAllCategoriesFetched
 * turns true, and then reads one of the repository's StateFlows. It checks titles, ids,
 * priorities, and the wallpapers that a category's fetchWallpapers lambda returns. Two tests go
 * one level up, through the category interactor and the on-device wallpapers interactor, to check
 * the merged grid order and the partner's default list. Setup must finish before any repository is
 * built, since every expected value traces back to something it installs.
 */
package com.google.android.apps.wallpaper.category

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.android.wallpaper.picker.data.PhotosErrorData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import com.google.android.apps.wallpaper.category.interactor.GoogleCategoryInteractorImpl_Factory
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import com.google.android.apps.wallpaper.util.CategoryMerger
import dagger.internal.Provider
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemProperties
import standin.BackdropServer
import standin.CreativeWallpaperProvider
import standin.PhotosCuratedWallpapersService

/** The repository publishes each group of categories from the stand-ins of the apps and servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CategoryTestApp::class)
class GoogleWallpaperCategoryRepositoryTest {
    /**
     * One application is shared by setup and by CategoryGraph, so what setup installs on it is
     * what the repository reads.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each entry is a content URI followed by a key; the curated photos test expects the
     * category's image URIs to equal the first elements, in this order.
     */
    private val photos = listOf(arrayOf("content://photos/1", "key-1"), arrayOf("content://photos/2", "key-2"))

    @Before
    fun installStandIns() {
        // The backdrop server, on a connected network.
        val server = BackdropServer.start()
        // One collection, with id earth and title Earth; backdropCollectionsWithTheirImages
        // expects exactly this one category.
        server.addCollection("earth", "Earth")
        // The last argument becomes the image's only attribution line: image 11 is expected back
        // with id "11" and attributions ["Photo 11"].
        server.addImage("earth", 11L, png(), "https://example.com/11", "Photo 11")
        server.addImage("earth", 12L, png(), "https://example.com/12", "Photo 12")
        // With a userdebug build type, the debug property below points the backdrop base endpoint
        // at the local server, which is where the Earth collection comes from.
        ShadowBuild.setType("userdebug")
        ShadowSystemProperties.override("persist.wallpaper.debug.backdrop_base_endpoint", server.baseUrl())
        // The active network is given the internet capability so that it counts as connected when
        // the backdrop collections are fetched.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // The partner stub: static wallpapers, and a category of another package's live ones.
        app.installPackage(PARTNER, system = true).apply {
            // One static category, nature, whose wallpapers are the drawables lake and hills, in
            // that order.
            add("array", "static_categories", arrayOf("nature"))
            add("string", "nature_title", "Nature")
            add("array", "nature_wallpapers", arrayOf("lake", "hills"))
            add("drawable", "lake", ColorDrawable(Color.BLUE))
            add("drawable", "hills", ColorDrawable(Color.GREEN))
            // The featured image is hills, the second entry of nature_wallpapers, so the
            // category's featuredThumbnailIndex is expected to be 1.
            add("string", "nature_featured_image", "hills")
            // Only lake is listed here, and onDeviceWallpapersComeFromThePartnerStub expects
            // exactly ["lake"] as the default wallpapers.
            add("array", "partner_wallpapers", arrayOf("lake"))
            // The live category waves is listed at index 0, and its expected collection id is
            // nexus_live_category_0; its package and featured service must match the Waves service
            // installed below.
            add("array", "nexus_live_categories", arrayOf("waves"))
            add("string", "waves_title", "Waves")
            add("string", "waves_package_name", NEXUS_LIVE)
            add("string", "waves_featured_service_name", "$NEXUS_LIVE.Waves")
        }
        // Installed as a system app and given a receiver for ACTION_PARTNER_CUSTOMIZATION, this
        // package is the partner whose resources above the tests expect to see.
        app.addReceiver(PARTNER, "$PARTNER.Customization", GooglePartnerProvider.ACTION_PARTNER_CUSTOMIZATION)
        // The Waves service lives in its own package, so the waves category above names NEXUS_LIVE
        // and not PARTNER.
        app.installPackage(NEXUS_LIVE).let { app.addWallpaperService(it, NEXUS_LIVE, "$NEXUS_LIVE.Waves", "Waves") }

        // The Pixel live wallpapers.
        app.installPackage(PIXEL, metaData = Bundle()).apply {
            // The garden category is read from the PIXEL package's own resources; its featured
            // service is Leaf.
            add("array", "pixel_live_categories", arrayOf("garden"))
            add("string", "garden_title", "Garden")
            add("integer", "garden_priority", 5)
            add("string", "garden_package_name", PIXEL)
            add("string", "garden_featured_service_name", "$PIXEL.Leaf")
            // Leaf is added before Bloom, yet the titles are expected as ["Bloom", "Leaf"], so
            // Leaf sits at index 1, which is the featuredThumbnailIndex the test checks.
            app.addWallpaperService(this, PIXEL, "$PIXEL.Leaf", "Leaf")
            app.addWallpaperService(this, PIXEL, "$PIXEL.Bloom", "Bloom")
        }

        // A creative wallpaper app with its provider.
        installCreativeApp(CREATIVE, "doodles", "Doodles", listOf("Cat", "Dog"))
        // Only CREATIVE gets an activity for the CREATION action; PACKS is installed the same way
        // but without one, and it is expected among the pack categories instead of the creative
        // ones.
        app.addActivity(CREATIVE, "$CREATIVE.Create", "Create", CREATION)
        // A wallpaper pack app: the same kind of service, but nothing to create wallpapers with.
        installCreativeApp(PACKS, "autumn", "Autumn", listOf("Leaves"))

        // Another app's live wallpaper, and another app that sets wallpapers.
        app.installPackage(OTHER_LIVE).let { app.addWallpaperService(it, OTHER_LIVE, "$OTHER_LIVE.Aurora", "Aurora") }
        // Aurora, installed just above, is the only live wallpaper outside the packages that
        // categories name, and the third-party live category is expected to hold it alone.
        app.installPackage(GALLERY)
        // An activity for ACTION_SET_WALLPAPER in its own package makes Gallery the single
        // third-party app category.
        app.addActivity(GALLERY, "$GALLERY.SetWallpaper", "Gallery", Intent.ACTION_SET_WALLPAPER)

        // The launcher's own wallpapers, which its meta-data names.
        val launcherMetaData = Bundle()
        // add returns the new resource's id, which goes into the launcher's meta-data under
        // wallpapers; the private device wallpapers are expected to be the single entry beach.
        app.installPackage("com.google.android.launcher", metaData = launcherMetaData).apply {
            launcherMetaData.putInt("wallpapers", add("array", "wallpapers", arrayOf("beach")))
            add("drawable", "beach", ColorDrawable(Color.YELLOW))
        }

        // The Photos app, to which this app is connected.
        app.register(PhotosCuratedWallpapersService(app, "user@example.com", setOf(app.packageName), photos))
    }

    /** Installs an app whose wallpaper creation service names its provider's one category. */
    private fun installCreativeApp(packageName: String, categoryId: String, title: String, wallpapers: List<String>) {
        // Both meta-data values are content URIs on the provider whose authority is the package
        // name: one for the categories table and one for the wallpapers table.
        val metaData =
            Bundle().apply {
                putString("android.service.wallpaper.category", "content://$packageName/categories")
                putString("android.service.wallpaper.categorizedwallpapers", "content://$packageName/wallpapers")
            }
        app.installPackage(packageName).let {
            // CREATIVE and PACKS both declare the CREATION action on this service; the activity
            // that only CREATIVE has is what tells them apart.
            app.addWallpaperService(it, packageName, "$packageName.Maker", title, listOf(CREATION), metaData)
        }
        // Each creative app gets its own provider, registered with its package name as authority,
        // which matches the URIs in the meta-data.
        Robolectric.setupContentProvider(CreativeWallpaperProvider::class.java, packageName).apply {
            // category_priority is stored as the string "7", and the creative test expects the
            // integer priority 7.
            addRow(
                "categories",
                mapOf(
                    "category_id" to categoryId,
                    "category_title" to title,
                    "category_thumbnail" to "content://$packageName/thumbs/$categoryId",
                    "category_priority" to "7",
                ),
            )
            // One wallpapers row per title, tied to the category by category_id; Doodles gets Cat
            // then Dog, and the test expects their config preview URIs in that order.
            for (wallpaper in wallpapers) {
                addRow(
                    "wallpapers",
                    mapOf(
                        "category_id" to categoryId,
                        "wallpaper_title" to wallpaper,
                        "wallpaper_thumbnail" to "content://$packageName/thumbs/$wallpaper",
                        "wallpaper_config_preview_uri" to "content://$packageName/config/$wallpaper",
                        "wallpaper_clean_preview_uri" to "content://$packageName/clean/$wallpaper",
                        "wallpaper_delete_uri" to "content://$packageName/delete/$wallpaper",
                        "wallpaper_share_uri" to "content://$packageName/share/$wallpaper",
                        "wallpaper_is_applied" to 0,
                    ),
                )
            }
        }
    }

    /** Builds the repository as the app does and waits until both fetch passes are over. */
    private fun fetchedRepository(): GoogleWallpaperCategoryRepository {
        // Each call makes a new graph on the shared application, so no repository is shared
        // between tests.
        val repository = CategoryGraph(app).repository()
        // awaitUntil can return once its time runs out, as the pack theme test relies on, so the
        // assert after it is what fails a test whose fetch never finished.
        awaitUntil { repository.isAllCategoriesFetched.value }
        assertTrue(repository.isAllCategoriesFetched.value)
        return repository
    }

    /**
     * Runs the category's fetchWallpapers lambda with the category's own collection id and blocks
     * for the result; the !! fails the test for a category that has no lambda.
     */
    private fun CategoryModel.wallpaperTitles() =
        runBlocking { commonCategoryData.fetchWallpapers!!(commonCategoryData.collectionId) }
            .map { it.commonWallpaperData.title }

    @Test
    fun backdropCollectionsWithTheirImages() {
        // single() fails unless the repository publishes exactly one backdrop category.
        val category = fetchedRepository().backdropWallpaperCategories.value.single()

        assertEquals("Earth", category.commonCategoryData.title)
        assertTrue(category.commonCategoryData.isRotationEnabled)
        val wallpapers = runBlocking { category.commonCategoryData.fetchWallpapers!!("earth") }
        // The ids are the server's image ids as strings, in the order they were added.
        assertEquals(listOf("11", "12"), wallpapers.map { it.commonWallpaperData.id.uniqueId })
        assertEquals(
            listOf(listOf("Photo 11"), listOf("Photo 12")),
            wallpapers.map { it.commonWallpaperData.attributions },
        )
    }

    @Test
    fun creativeCategoriesFromTheAppsProvider() {
        val category = fetchedRepository().creativeWallpaperCategories.value.single()

        assertEquals("Doodles", category.commonCategoryData.title)
        assertEquals(7, category.commonCategoryData.priority)
        val wallpapers = runBlocking { category.commonCategoryData.fetchWallpapers!!("doodles") }
        // Each result is expected to be a live wallpaper model whose creative data carries its
        // row's config preview URI.
        assertEquals(
            listOf("content://$CREATIVE/config/Cat", "content://$CREATIVE/config/Dog"),
            wallpapers.map { (it as WallpaperModel.LiveWallpaperModel).creativeWallpaperData!!.configPreviewUri.toString() },
        )
    }

    @Test
    fun packCategoriesFromAppsWhereUsersCreateNothing() {
        val category = fetchedRepository().packWallpaperCategories.value.single()

        assertEquals("Autumn", category.commonCategoryData.title)
        // The autumn category has one wallpapers row, Leaves, so it carries one wallpaper model.
        assertEquals(1, category.collectionCategoryData!!.wallpaperModels.size)
    }

    @Test
    fun systemStaticCategoriesFromThePartnerStub() {
        val category = fetchedRepository().systemStaticCategories.value.single()

        assertEquals("Nature", category.commonCategoryData.title)
        // The collection id joins a fixed prefix and the category key from static_categories.
        assertEquals("nexus_static_category_nature", category.commonCategoryData.collectionId)
        assertEquals(1, category.collectionCategoryData!!.featuredThumbnailIndex)
        assertEquals(2, category.collectionCategoryData!!.wallpaperModels.size)
    }

    @Test
    fun liveCategoriesFromThePixelAndPartnerPackages() {
        val repository = fetchedRepository()

        val pixel = repository.pixelLiveCategories.value.single()
        assertEquals("Garden", pixel.commonCategoryData.title)
        // The resource priority is 5, but the category is expected to report 156; the test pins
        // the published value.
        assertEquals(156, pixel.commonCategoryData.priority)
        assertEquals(1, pixel.collectionCategoryData!!.featuredThumbnailIndex)
        assertEquals(listOf("Bloom", "Leaf"), pixel.wallpaperTitles())
        val nexus = repository.legacyNexusLiveCategories.value.single()
        // The legacy live category's id comes from its position in nexus_live_categories, here 0.
        assertEquals("nexus_live_category_0", nexus.commonCategoryData.collectionId)
        assertEquals(listOf("Waves"), nexus.wallpaperTitles())
    }

    @Test
    fun thirdPartyCategoriesLeaveOutThePackagesShownElsewhere() {
        val repository = fetchedRepository()

        // Waves, the PIXEL services and the creative services already appear in other categories,
        // so only Aurora is expected here.
        val live = repository.thirdPartyLiveWallpaperCategory.value.single()
        assertEquals(listOf("Aurora"), live.wallpaperTitles())
        val apps = repository.thirdPartyAppCategory.value.single()
        // The app category is expected to carry the activity's label as its title.
        assertEquals("Gallery", apps.commonCategoryData.title)
        assertNotNull(apps.thirdPartyCategoryData)
    }

    @Test
    fun curatedPhotosOfTheConnectedAccount() {
        // With this app among the service's connected packages, the category is expected to be OK
        // and to have no pending intent.
        val category = fetchedRepository()._curatedPhotoCategory.value.single()

        assertEquals(PhotosErrorData.OK, category.status)
        assertNull(category.pendingIntent)
        assertEquals("My photos", category.categoryModel.commonCategoryData.title)
        assertEquals(
            photos.map { it[0] },
            category.categoryModel.collectionCategoryData!!.wallpaperModels.map {
                (it as WallpaperModel.StaticWallpaperModel).imageWallpaperData!!.uri.toString()
            },
        )
    }

    @Test
    fun photosOfAnUnconnectedAppGiveTheSignInState() {
        // This registers the service again with no connected packages, so this app is not
        // connected when the repository is built below.
        app.register(PhotosCuratedWallpapersService(app, "user@example.com", emptySet(), photos))

        val category = fetchedRepository()._curatedPhotoCategory.value.single()

        assertEquals(PhotosErrorData.UNAUTHENTICATED, category.status)
        // The sign-in pending intent is expected to target the service's package, and no photos
        // are listed.
        assertEquals(PhotosCuratedWallpapersService.PACKAGE, shadowOf(category.pendingIntent).savedIntent.component!!.packageName)
        assertTrue(category.categoryModel.collectionCategoryData!!.wallpaperModels.isEmpty())
    }

    @Test
    fun privateDeviceWallpapersFromTheLauncher() {
        val wallpapers = fetchedRepository()._privateDeviceWallpapers.value

        // Only beach, the drawable named by the launcher's meta-data array, is expected.
        assertEquals(listOf("beach"), wallpapers.map { it.commonWallpaperData.id.uniqueId })
    }

    @Test
    fun theMainGridMergesTheFetchedCategoriesByPriority() {
        // Both repository providers draw from one graph; the factory's providers are set by hand
        // as the app's component would set them.
        val graph = CategoryGraph(app)
        val interactor =
            GoogleCategoryInteractorImpl_Factory().apply {
                googleWallpaperCategoryRepositoryProvider = Provider { graph.repository() }
                defaultWallpaperCategoryRepositoryProvider = Provider { graph.defaultRepository() }
                categoryMergerProvider = Provider { CategoryMerger() }
            }.get()

        // first waits for the first non-empty list, so an early empty emission does not end the
        // test.
        val categories = offMain { interactor.categories.first { it.isNotEmpty() } }

        // This is the expected order after merging by priority; the creative category Doodles and
        // the third-party app category Gallery do not appear in the grid.
        assertEquals(
            listOf("Autumn", "Earth", "Nature", "On device", "Waves", "Garden", "Live wallpapers"),
            categories.map { it.commonCategoryData.title },
        )
    }

    @Test
    fun onDeviceWallpapersComeFromThePartnerStub() {
        val interactor =
            GoogleOnDeviceWallpapersInteractor().apply {
                // The on-device interactor needs only the default repository, built from a fresh
                // graph.
                defaultWallpaperCategoryRepository = CategoryGraph(app).defaultRepository()
            }

        val wallpapers = offMain { interactor.defaultWallpapers.first() }

        // Only lake, from partner_wallpapers, is expected; hills belongs to the nature category
        // but not to this list.
        assertEquals(listOf("lake"), wallpapers.map { it.commonWallpaperData.id.uniqueId })
    }

    /**
     * A 4x4 ARGB_8888 bitmap encoded as PNG; the server serves these bytes for each image.
     */
    private fun png(): ByteArray =
        ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()

    /**
     * Package names shared by setup and assertions; CREATION is the action that both creative
     * wallpaper services and the creation activity declare.
     */
    companion object {
        const val PARTNER = "com.example.partner"
        const val NEXUS_LIVE = "com.example.nexuslive"
        const val PIXEL = "com.google.pixel.livewallpaper"
        const val CREATIVE = "com.example.creative"
        const val PACKS = "com.example.packs"
        const val OTHER_LIVE = "com.example.aurora"
        const val GALLERY = "com.example.gallery"
        const val CREATION = "com.google.android.apps.wallpaper.action.WALLPAPER_CREATION"
    }
}
