/*
 * Drives handleSuccessfulResult with activity results that carry a WallpaperDescription, and
 * checks what the preview view model ends up showing. The test installs a live wallpaper service
 * and wires a view model whose wallpaper flow reads from a repository's MutableStateFlow. It also
 * builds LiveWallpaperConnectionUtils from its Dagger factory. After each result it pumps the main
 * looper until the service has an engine, the view model holds no wallpaper, or five seconds pass.
 * It then asserts on the model and on the engines.
 */
package com.android.wallpaper.util

import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.testing.installLiveWallpaper
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils_Factory
import com.google.android.apps.wallpaper.category.CategoryTestApp
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CategoryTestApp::class)
class ExtendedWallpaperEffectsUtilsTest {
    private val app = ApplicationProvider.getApplicationContext<CategoryTestApp>()
    /**
     * Only this component is installed. The other component used below is not, which is why its
     * result changes nothing.
     */
    private val portrait = ComponentName("com.google.android.apps.magicportrait", "Portrait")

    /**
     * Puts a description with the component, id, title and an EffectName content entry under the
     * extra. The assertions expect id 7 to come back as the unique id Portrait_7.
     */
    private fun result(component: ComponentName, id: String, effect: String) =
        Intent()
            .putExtra(
                "wallpaper_description_content_handling",
                WallpaperDescription.Builder()
                    .setComponent(component)
                    .setId(id)
                    .setTitle("Portrait")
                    .setContent(PersistableBundle().apply { putString("EffectName", effect) })
                    .build(),
            )

    @Test
    fun effectsResult_isPreviewedAsTheLiveWallpaperItDescribes() {
        val (_, service) = installLiveWallpaper(app, portrait)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel =
            WallpaperPreviewViewModel().apply {
                interactor =
                    WallpaperPreviewInteractor().apply {
                        wallpaperPreviewRepository =
                            WallpaperPreviewRepository().apply {
                                // The private and public flows are the same MutableStateFlow,
                                // starting at null. What the result handling writes through the
                                // repository is therefore what viewModel.wallpaper reads.
                                _wallpaperModel = MutableStateFlow<WallpaperModel?>(null)
                                wallpaperModel = _wallpaperModel
                            }
                    }
                wallpaper = interactor.wallpaperModel
            }
        val utils =
            LiveWallpaperConnectionUtils_Factory()
                .apply {
                    contextProvider =
                        ApplicationContextModule_ProvideContextFactory.create(
                            ApplicationContextModule(app)
                        )
                    // Each request for an effects controller builds a new
                    // CinematicEffectsController.
                    effectsControllerProvider = Provider { CinematicEffectsController() }
                }
                .get() as LiveWallpaperConnectionUtils
        fun handle(intent: Intent) {
            handleSuccessfulResult(intent, activity, app, viewModel, utils)
            // The preview connects on the IO dispatcher and returns to the main thread.
            val end = System.currentTimeMillis() + 5000
            // The body runs at least once, so even a result that changes nothing gets one idle.
            // Since the wallpaper then stays null, the loop ends at once instead of waiting five
            // seconds.
            do {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            } while (
                service.engines.isEmpty() &&
                    viewModel.wallpaper.value != null &&
                    System.currentTimeMillis() < end
            )
        }

        // A description of a wallpaper that is not installed changes nothing.
        handle(result(ComponentName("com.example", "Missing"), "1", "none"))
        assertNull(viewModel.wallpaper.value)

        handle(result(portrait, "7", "bokeh"))
        // Id 7 and effect bokeh come back as the unique id and the effect names. The description's
        // title becomes the only attribution, and the single engine shows the preview connected
        // once.
        val first = viewModel.wallpaper.value as LiveWallpaperModel
        assertEquals("Portrait_7", first.commonWallpaperData.id.uniqueId)
        assertTrue(first.liveWallpaperData.isEffectWallpaper)
        assertEquals("bokeh", first.liveWallpaperData.effectNames)
        assertEquals(listOf("Portrait"), first.commonWallpaperData.attributions)
        assertEquals(1, service.engines.size)

        // A later result for the same service keeps the wallpaper and takes the new content.
        handle(result(portrait, "8", "glow"))
        val second = viewModel.wallpaper.value as LiveWallpaperModel
        // Equal common data means the id, title and thumbnail of the first model are reused, while
        // the live data now holds the description with id 8.
        assertEquals(first.commonWallpaperData, second.commonWallpaperData)
        assertEquals("8", second.liveWallpaperData.description.id)
    }
}
