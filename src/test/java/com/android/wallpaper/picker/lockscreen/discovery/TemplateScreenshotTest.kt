package com.android.wallpaper.picker.lockscreen.discovery

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Point
import android.graphics.RectF
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewCache_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewScreenshotGenerator
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewScreenshotGenerator_Factory
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplateSurfaceLayerCapturer_Factory
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateScreenshotTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun generator(): TemplatePreviewScreenshotGenerator {
        val intent =
            Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION")
                .setPackage("com.android.systemui")
        val binder = Robolectric.setupService(FreeformLayoutService::class.java).onBind(intent)
        shadowOf(app)
            .setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName("com.android.systemui", "FreeformLayoutService"),
                binder,
            )
        FreeformLayoutServiceBinder.bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        val context =
            ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(app))
        return TemplatePreviewScreenshotGenerator_Factory()
            .apply {
                appContextProvider = context
                previewCacheProvider =
                    DoubleCheck.provider(
                        TemplatePreviewCache_Factory().apply { appContextProvider = context }
                    )
                surfaceLayerCapturerProvider =
                    TemplateSurfaceLayerCapturer_Factory().apply { appContextProvider = context }
            }
            .get() as TemplatePreviewScreenshotGenerator
    }

    @Test
    fun templateScreenshot_isSystemUisSnapshot_thenServedFromTheCache() = runBlocking {
        val generator = generator()
        val template =
            LockscreenTemplateModel(
                "layout_set_101",
                101,
                StubLockscreenTemplateProvider.createTemplate(
                    101,
                    "DIGITAL_CLOCK_FLEX",
                    mapOf("wght" to 760f),
                    RectF(0.1f, 0.1f, 0.6f, 0.4f),
                ),
                null,
            )
        val metrics = app.resources.displayMetrics
        val display = Point(metrics.widthPixels, metrics.heightPixels)

        val screenshot = generator.getOrGenerateScreenshot(template, display, null, false).getOrThrow()

        assertEquals(generator.computePreviewViewSize(display).x, screenshot.width)
        assertSame(screenshot, generator.getOrGenerateScreenshot(template, display, null, false).getOrThrow())
        assertNotSame(screenshot, generator.getOrGenerateScreenshot(template, display, null, true).getOrThrow())
    }
}
