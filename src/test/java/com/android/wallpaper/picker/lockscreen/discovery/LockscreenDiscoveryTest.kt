/*
 * Tests LockscreenDiscoveryInteractor, assembled from its generated Dagger factories around a
 * FreeformLayoutService that is reachable through SystemUI's lock-screen customization intent, a
 * stub template provider and the on-device category repository. interactor() has to register and
 * bind the service, and idle the main looper, before it builds the factories. A single memoized
 * preview cache is shared by the screenshot generator and the interactor, so a cached screenshot
 * and a clearAll act on the same cache. The test renders every template and checks which calls
 * return the cached bitmap and which take a new one.
 */
package com.android.wallpaper.picker.lockscreen.discovery

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import android.view.SurfaceView
import com.android.wallpaper.picker.lockscreen.discovery.data.repository.LockscreenDiscoveryRepository_Factory
import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor
import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewCache_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewScreenshotGenerator_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplateSurfaceLayerCapturer_Factory
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import com.google.android.apps.wallpaper.category.CategoryGraph
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode lets the captured screenshots be real bitmaps with a measurable width.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockscreenDiscoveryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The service has to be bound before the factories are built, so the interactor and its
     * capturer find a live connection.
     */
    private fun interactor(): LockscreenDiscoveryInteractor {
        val intent =
            Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION")
                .setPackage("com.android.systemui")
        // setupService creates the service and runs its lifecycle; onBind with the same intent
        // gives the binder that bindService will return.
        val binder = Robolectric.setupService(FreeformLayoutService::class.java).onBind(intent)
        shadowOf(app)
            .setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName("com.android.systemui", "FreeformLayoutService"),
                binder,
            )
        // Binding and then idling the main looper delivers the connection callback before the
        // interactor is built.
        FreeformLayoutServiceBinder.bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        val context =
            ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(app))
        // One DoubleCheck cache is handed both to the screenshot generator and to the interactor
        // below, so both see the same entries.
        val cache =
            DoubleCheck.provider(TemplatePreviewCache_Factory().apply { appContextProvider = context })
        val categories = CategoryGraph(app).defaultRepository()
        return LockscreenDiscoveryInteractor_Factory()
            .apply {
                repositoryProvider =
                    LockscreenDiscoveryRepository_Factory().apply {
                        lockscreenTemplateProvider =
                            StubLockscreenTemplateProvider_Factory.InstanceHolder.INSTANCE
                        onDeviceWallpapersInteractorProvider =
                            GoogleOnDeviceWallpapersInteractor_Factory().apply {
                                // The Provider returns the same repository on every call.
                                defaultWallpaperCategoryRepositoryProvider = Provider { categories }
                            }
                    }
                screenshotGeneratorProvider =
                    TemplatePreviewScreenshotGenerator_Factory().apply {
                        appContextProvider = context
                        previewCacheProvider = cache
                        surfaceLayerCapturerProvider =
                            TemplateSurfaceLayerCapturer_Factory().apply {
                                appContextProvider = context
                            }
                    }
                previewCacheProvider = cache
            }
            .get() as LockscreenDiscoveryInteractor
    }

    @Test
    fun discovery_listsTheTemplatesWithCachedScreenshots() = runBlocking {
        val interactor = interactor()
        val metrics = app.resources.displayMetrics
        val display = Point(metrics.widthPixels, metrics.heightPixels)
        // A surface view made from the application context serves as the staging surface for every
        // render.
        val stagingSurface = SurfaceView(app)

        // Takes only the first emission of the template list.
        val templates = interactor.repository.observeTemplates().first()
        val screenshots =
            templates.map {
                // getOrThrow turns a failed render into a test failure. With the last argument
                // false, a repeat render returns the cached bitmap.
                interactor.renderAndCacheScreenshot(it, display, stagingSurface, false).getOrThrow()
            }

        // The stub provider yields five templates, with ids layout_set_101 through layout_set_105
        // in order.
        assertEquals((101..105).map { "layout_set_$it" }, templates.map { it.id })
        // Every screenshot has the first one's width, and that width is positive.
        assertTrue(screenshots.all { it.width == screenshots[0].width && it.width > 0 })
        // Rendering each template again with false returns the very same bitmap object from the
        // cache.
        templates.forEachIndexed { i, template ->
            assertSame(
                screenshots[i],
                interactor.renderAndCacheScreenshot(template, display, stagingSurface, false).getOrThrow(),
            )
        }
        // With the last argument true, the render gives a new bitmap even though a cached one
        // exists.
        assertNotSame(
            screenshots[0],
            interactor.renderAndCacheScreenshot(templates[0], display, stagingSurface, true).getOrThrow(),
        )
        // Once the cache is cleared, a screenshot is taken again.
        interactor.previewCache.clearAll()
        // templates[1] was only rendered with false before, so its new bitmap here comes from the
        // cleared cache alone.
        assertNotSame(
            screenshots[1],
            interactor.renderAndCacheScreenshot(templates[1], display, stagingSurface, false).getOrThrow(),
        )
    }
}
