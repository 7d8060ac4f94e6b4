/*
 * Checks that Glide, as set up in this app, loads the app's own source types: a DrawableSource
 * that builds a drawable, and a StreamAssetKey that opens a stream of encoded bytes. Each load is
 * submitted and awaited with get() inside offMain, because Glide's future rejects a blocking get
 * on the main thread.
 */
package com.google.android.apps.wallpaper.asset

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.google.android.apps.wallpaper.category.offMain
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperGlideModuleTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun glideLoadsTheAppsAssetSources() {
        val drawable: Drawable =
            offMain { Glide.with(app).asDrawable().load(DrawableSource { ColorDrawable(Color.RED) }).submit().get() }
        assertEquals(Color.RED, (drawable as ColorDrawable).color)

        // The bitmap is encoded to PNG bytes so that the stream path has a real image to decode.
        // Its 30 by 20 size is checked after loading.
        val png =
            ByteArrayOutputStream().also {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
        val bitmap: Bitmap =
            offMain {
                Glide.with(app).asBitmap()
                    .load(StreamAssetKey("image-1") { ByteArrayInputStream(png) })
                    .submit().get()
            }
        assertEquals(30 to 20, bitmap.width to bitmap.height)
    }
}
