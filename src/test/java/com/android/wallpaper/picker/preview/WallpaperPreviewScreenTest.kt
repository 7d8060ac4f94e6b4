/*
 * Drives the wallpaper preview end to end: a compose rule launches the customization picker, and
 * openPreview makes a category the selected one. It then adds the category fragment, taps the
 * first thumbnail, captures the started intent and builds the preview activity from it. Tests then
 * click through the preview UI and assert on its view model, the WallpaperManager shadow or a
 * content provider. Fixtures build a static photo from a PNG file, live, downloadable and creative
 * wallpapers, and a creative collection fetched through the category repository. The rule order
 * makes the customization bundle service registered before the activity starts.
 */
package com.android.wallpaper.picker.preview

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.app.wallpaper.WallpaperDescription
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.view.children
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.asset.ContentUriAsset
import com.android.wallpaper.picker.ImageEffectPreviewFragment
import com.android.wallpaper.picker.customization.ui.CustomizationPickerActivity
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CreativeWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperEffectsData
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.DownloadableWallpaperData
import com.android.wallpaper.picker.data.ImageWallpaperData
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.android.wallpaper.testing.ShadowLiveWallpaperManager
import com.android.wallpaper.testing.installDownloadableLiveWallpaper
import com.android.wallpaper.testing.installEffectsApp
import com.android.wallpaper.testing.installLiveWallpaper
import com.google.android.apps.wallpaper.category.addActivity
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import com.google.android.apps.wallpaper.category.offMain
import com.google.android.apps.wallpaper.category.register
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import java.io.File
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CreativeWallpaperProvider
import standin.DataSeedService

/** The preview screen, opened from a category's wallpapers in the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLiveWallpaperManager::class])
class WallpaperPreviewScreenTest {
    // The launcher's options view model reads the theme packs of the customization bundle.
    @get:Rule(order = 0) val customizationBundle = object : ExternalResource() {
        // Order 0 runs this before the compose rule (order 1) launches the activity.
        override fun before() = RuntimeEnvironment.getApplication().register(DataSeedService(null, null, "Detail"))
    }
    @get:Rule(order = 1) val compose = createAndroidComposeRule<CustomizationPickerActivity>()

    /**
     * Getters are re-read on each use, because the rule creates the activity after the fields are
     * initialized.
     */
    private val app get() = compose.activity.application
    /**
     * Set only by openPreview; a test reading it earlier throws.
     */
    private lateinit var preview: WallpaperPreviewActivity
    /**
     * WallpaperManager shadow, used to read back the bitmaps set per screen.
     */
    private val wallpaperManager get() = shadowOf(WallpaperManager.getInstance(app))
    private val live = ComponentName("com.google.pixel.livewallpaper", "Sunrise")

    /** A photo whose image is a 400x200 file. */
    private fun photo(): StaticWallpaperModel {
        // A 400-pixel-wide PNG in filesDir; that width is what the home-screen bitmap check
        // expects.
        val file = File(app.filesDir, "beach.png")
        file.outputStream().use {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val asset = ContentUriAsset(app, Uri.fromFile(file))
        val id = WallpaperId(ComponentName(app, "Static"), "beach", "photos")
        // The trailing model parts stay null; copies below fill in download, image or creative
        // data.
        return StaticWallpaperModel(
            CommonWallpaperData(id, "Beach", null, null, asset, ColorInfo(), Destination.NOT_APPLIED),
            StaticWallpaperData(asset, null),
            null,
            null,
            null,
        )
    }

    /**
     * Fetched from the application each time, so it matches the activity the rule launched.
     */
    private val component get() = EntryPoints.get(app, SingletonCImpl::class.java)
    private val categoryWallpapers
        get() = component.defaultCategoryWallpapersRepositoryProvider.get() as DefaultCategoryWallpapersRepository

    /** Opens a category of [wallpaper] from the launcher, taps its thumbnail and shows the preview. */
    private fun openPreview(wallpaper: WallpaperModel): WallpaperPreviewViewModel =
        openPreview(CategoryModel(CommonCategoryData("Photos", "photos", 0, fetchWallpapers = { listOf(wallpaper) }), null, null, null))

    /** Opens [category] from the launcher, taps its first thumbnail and shows the preview. */
    private fun openPreview(category: CategoryModel): WallpaperPreviewViewModel {
        val categoryWallpapers = categoryWallpapers
        // The category is selected in the shared repository before the fragment that lists it is
        // added.
        offMain { categoryWallpapers.setSelectedCategory(category) }
        compose.runOnUiThread {
            compose.activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, CategoryWallpapersFragment()).addToBackStack(null).commit()
        }
        // Clicks the first node tagged wp_thumbnail through its semantics action.
        compose.onAllNodesWithTag("wp_thumbnail")[0].performSemanticsAction(SemanticsActions.OnClick)
        var intent: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the loop keeps it in
        // intent the moment one appears.
        awaitUntil { shadowOf(compose.activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(WallpaperPreviewActivity::class.java.name, intent!!.component!!.className)
        // The launcher goes behind the preview.
        compose.runOnUiThread { compose.activity.supportFragmentManager.popBackStack() }
        // Builds the preview from the captured intent; setup takes it through create, start and
        // resume.
        preview = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, intent).setup().get()
        // The provider is scoped to the preview activity, so it returns the same view model the
        // screen uses.
        return ViewModelProvider(preview)[WallpaperPreviewViewModel::class.java]
    }

    @Test
    fun tappingAThumbnail_opensThePreviewOfThatWallpaperWithNext() {
        val wallpaper = photo()
        val viewModel = openPreview(wallpaper)

        // Identity check: the preview holds the very model that the category returned.
        assertSame(wallpaper, viewModel.wallpaper.value)
        // Waits up to 20 seconds for the node described as Beach.
        compose.waitUntil(20_000) { runCatching { compose.onNodeWithContentDescription("Beach").assertExists() }.isSuccess }
        compose.onNodeWithText("Next").assertExists()
    }

    @Test
    fun applyingToTheHomeScreenOnly_setsTheImageThereAndCloses() {
        val viewModel = openPreview(photo())
        // Next preselects the screens, and Apply sets the image, once the full-res image decodes.
        val enabled = viewModel.isSetWallpaperButtonEnabled.stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, false)
        awaitUntil { enabled.value }
        assertTrue(enabled.value)

        compose.onNodeWithText("Next").performClick()
        // Home and lock are both preselected, so this tap leaves only the home screen.
        compose.onNodeWithText("Lock screen").performClick()
        compose.onNodeWithText("Apply").performClick()
        awaitUntil { preview.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // The home screen bitmap is the 400-pixel-wide photo.
        assertEquals(400, wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        // The lock screen got no bitmap.
        assertNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun theFullPreview_opensFromTheSmallPreviewAndItsCheckReturns() {
        openPreview(photo())

        compose.onNodeWithContentDescription("Beach").performClick()
        compose.onNodeWithContentDescription("Done").performClick()
        compose.onNodeWithText("Next").assertExists()
        // Done returns from the full preview to the small one, and the activity stays open.
        assertTrue(!preview.isFinishing)
    }

    @Test
    fun applyingALiveWallpaperToBothScreens_setsItsComponentThere() {
        openPreview(installLiveWallpaper(app, live).first)

        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Home screen").performClick()
        compose.onNodeWithText("Lock screen").performClick()
        compose.onNodeWithText("Apply").performClick()
        awaitUntil { preview.isFinishing }

        val manager = WallpaperManager.getInstance(app)
        // After these taps, both the system and the lock slot carry the live component.
        assertEquals(live, manager.getWallpaperInfo(WallpaperManager.FLAG_SYSTEM)!!.component)
        assertEquals(live, manager.getWallpaperInfo(WallpaperManager.FLAG_LOCK)!!.component)
    }

    /** A photo that stands for the live wallpaper [live], which its app downloads. */
    private fun downloadable(): StaticWallpaperModel {
        // The live wallpaper is installed as downloadable, and its system info is what the
        // download should end in.
        val info = installDownloadableLiveWallpaper(app, live).liveWallpaperData.systemWallpaperInfo
        val data = DownloadableWallpaperData().apply { groupName = "live"; systemWallpaperInfo = info }
        // The photo keeps its image and gains download data, so the preview starts as a static
        // wallpaper.
        return photo().copy(downloadableWallpaperData = data)
    }

    @Test
    fun downloadingAWallpaper_previewsTheLiveWallpaperItIs() {
        val viewModel = openPreview(downloadable())

        compose.onNodeWithText("Download").performClick()
        // The download swaps the view model's wallpaper for a live model.
        awaitUntil { viewModel.wallpaper.value is LiveWallpaperModel }

        val wallpaper = viewModel.wallpaper.value as LiveWallpaperModel
        assertEquals(live, wallpaper.liveWallpaperData.systemWallpaperInfo.component)
        compose.onNodeWithText("Download").assertDoesNotExist()
    }

    @Test
    fun aDownloadTheAppFails_offersTheDownloadAgain() {
        val viewModel = openPreview(downloadable())
        // Removing the service makes the download fail, so the wallpaper must stay static and
        // Download must remain.
        shadowOf(app.packageManager).removeService(live)

        compose.onNodeWithText("Download").performClick()

        compose.onNodeWithText("Download").assertExists()
        assertTrue(viewModel.wallpaper.value is StaticWallpaperModel)
    }

    @Test
    fun effectsOnAPhoto_opensTheCinematicEffectScreen() {
        installEffectsApp(app)
        val photo = photo()
        // The photo gets image data with a file URI; with the effects app installed, the Effects
        // button is expected.
        openPreview(photo.copy(imageWallpaperData = ImageWallpaperData(Uri.parse("file:///photo.png"))))

        compose.onNodeWithText("Effects").performClick()

        // Success means the effect fragment has replaced the content container.
        awaitUntil { preview.supportFragmentManager.findFragmentById(android.R.id.content) is ImageEffectPreviewFragment }
    }

    private val creative = ComponentName("com.example.creative", "com.example.creative.Maker")
    private fun creativeUri(path: String) = Uri.parse("content://${creative.packageName}/$path")

    /** A creative wallpaper whose app edits it on its settings screen and serves its effects. */
    private fun creativeWallpaper(): Pair<LiveWallpaperModel, CreativeWallpaperProvider> {
        // Installs the live wallpaper with a settings activity, which Edit opens.
        val (model, _) = installLiveWallpaper(app, creative, "com.example.creative.Settings")
        val provider =
            Robolectric.setupContentProvider(CreativeWallpaperProvider::class.java, creative.packageName).apply {
                addRow("wallpapers", mapOf("wallpaper_title" to "Sky", "wallpaper_delete_uri" to "${creativeUri("delete/sky")}"))
                addRow("effects", mapOf("effect_id" to "rain", "effect_title" to "Rain"))
                addRow("effects", mapOf("effect_id" to "snow", "effect_title" to "Snow"))
            }
        val effects =
            CreativeWallpaperEffectsData("Weather", "Pick the weather", "rain", creativeUri("clear"), creativeUri("effects"))
        val data =
            CreativeWallpaperData(
                creativeUri("config"), creativeUri("clean"), creativeUri("delete/sky"), creativeUri("thumb"),
                creativeUri("share"), "Author", "Sky", null, false, effects, false,
            )
        return model.copy(creativeWallpaperData = data) to provider
    }

    @Test
    fun editingACreativeWallpaper_previewsWhatItsSettingsScreenMade() {
        val viewModel = openPreview(creativeWallpaper().first)

        compose.onNodeWithText("Edit").performClick()
        // Robolectric records the activity started for result, so its component can be checked.
        val started = shadowOf(preview).nextStartedActivityForResult
        assertEquals(ComponentName(creative.packageName, "com.example.creative.Settings"), started.intent.component)
        val description = WallpaperDescription.Builder().setComponent(creative).setId("night").build()
        // Delivers the settings screen's result, carrying a description with id night under the
        // content-handling extra.
        shadowOf(preview).receiveResult(
            started.intent,
            Activity.RESULT_OK,
            Intent().putExtra("wallpaper_description_content_handling", description),
        )

        // The live model's description changes to the one returned.
        awaitUntil { (viewModel.wallpaper.value as LiveWallpaperModel).liveWallpaperData.description?.id == "night" }
    }

    private val categories
        get() = component.googleWallpaperCategoryRepositoryProvider.get() as GoogleWallpaperCategoryRepository

    /**
     * The collection of a creative wallpaper app, Sky and Cloud, as the categories fetch it: the
     * app's service names its provider's tables, and an activity of it creates wallpapers.
     */
    private fun creativeCollection(): CategoryModel {
        val creation = "com.google.android.apps.wallpaper.action.WALLPAPER_CREATION"
        val metaData = Bundle().apply {
            // The service metadata points the category fetch at the provider's categories and
            // wallpapers tables.
            putString("android.service.wallpaper.category", "${creativeUri("categories")}")
            putString("android.service.wallpaper.categorizedwallpapers", "${creativeUri("wallpapers")}")
        }
        installLiveWallpaper(app, creative, serviceMetaData = metaData)
        // The service answers the creation action, and an activity named Create handles it.
        shadowOf(app.packageManager).addIntentFilterForService(creative, IntentFilter(creation))
        app.addActivity(creative.packageName, "${creative.packageName}.Create", "Create", creation)
        Robolectric.setupContentProvider(CreativeWallpaperProvider::class.java, creative.packageName).apply {
            val category = mapOf("category_id" to "doodles", "category_title" to "Doodles")
            // One category row, with a thumbnail and a priority of 7.
            addRow("categories", category + mapOf("category_thumbnail" to "${creativeUri("thumb")}", "category_priority" to "7"))
            for (title in listOf("Sky", "Cloud")) {
                val uris = listOf("thumbnail", "config_preview_uri", "clean_preview_uri", "delete_uri", "share_uri")
                    .associate { "wallpaper_$it" to "${creativeUri("$it/$title")}" }
                // Each wallpaper row repeats the category's id and title columns, which ties it to
                // Doodles.
                addRow("wallpapers", category + uris + ("wallpaper_title" to title))
            }
        }
        val categories = categories
        offMain { categories.fetchCreativeWallpaperCategories() }
        // single() requires exactly one creative category and throws otherwise.
        return categories.creativeWallpaperCategories.value.single()
    }

    @Test
    fun deletingACreativeWallpaper_removesItInItsAppAndCloses() {
        val collection = creativeCollection()
        openPreview(collection)

        compose.onNodeWithText("Delete wallpaper").performClick()
        // Delete asks for confirmation before removing the wallpaper.
        compose.onNodeWithText("OK").performClick()
        awaitUntil { preview.isFinishing }

        // Two rows went in, so exactly one must be left in the provider.
        app.contentResolver.query(creativeUri("wallpapers"), null, null, null, null)!!.use { assertEquals(1, it.count) }
        // Opened again, the collection lists the remaining wallpaper.
        val categories = categories.creativeWallpaperCategories
        // Waits until the fetched category differs from the one opened, which means it was
        // refetched after the delete.
        awaitUntil { categories.value.single() != collection }
        val categoryWallpapers = categoryWallpapers
        offMain { categoryWallpapers.setSelectedCategory(categories.value.single()) }
        // Sky, the first thumbnail and the one deleted, is gone; Cloud remains.
        assertEquals(listOf("Cloud"), categoryWallpapers.selectedCategoryWallpapers.value.map { it.commonWallpaperData.title })
    }

    @Test
    fun togglingACreativeEffect_hasItsAppApplyIt() {
        val (wallpaper, provider) = creativeWallpaper()
        openPreview(wallpaper)

        compose.onNodeWithText("Effects").performClick()
        var snow: Switch? = null
        // The effect switches are plain views, so the decor view is searched for the one labelled
        // Snow.
        compose.waitUntil(20_000) { findSwitch(preview.window.decorView, "Snow")?.also { snow = it } != null }
        (snow!!.parent as View).performClick()

        // The provider records the update made to the effects URI, and its effect_id must be snow.
        assertEquals("snow", provider.getUpdate(creativeUri("effects"))!!.getAsString("effect_id"))
    }

    /**
     * Depth-first search that returns the first Switch with exactly this text, or null when none
     * is found.
     */
    private fun findSwitch(view: View, text: String): Switch? =
        if (view is Switch && view.text == text) view
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { findSwitch(it, text) }
}
