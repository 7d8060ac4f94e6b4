package com.android.wallpaper.picker.lockscreen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class FreeformLayoutServiceBinderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val layout =
        FreeformLayoutInfo(
            FreeformLayoutNode.Container(
                "root",
                FreeformLayoutRule.Row(
                    FreeformLayoutNode.Element(FreeformElementKey("a")),
                    FreeformLayoutNode.Element(FreeformElementKey("b")),
                ),
            )
        )

    @Test
    fun snapshot_isTheServicesPictureOfTheLayout() = runBlocking {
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
        val snapshot = FreeformLayoutServiceBinder.getPreviewSnapshot(layout, 0.5f)!!

        assertTrue(FreeformLayoutServiceBinder.isBound.value)
        val metrics = app.resources.displayMetrics
        assertEquals(metrics.widthPixels / 2, snapshot.width)
        assertEquals(
            FreeformLayoutService.colorOf(FreeformLayoutNode.Element(FreeformElementKey("b"))),
            snapshot.getPixel(snapshot.width * 3 / 4, snapshot.height / 2),
        )
    }
}
