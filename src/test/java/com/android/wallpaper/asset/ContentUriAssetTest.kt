/*
 * Writes a real PNG into the app's files directory and decodes it through a content URI asset. The
 * tests check the raw dimensions, a scaled decode, and a missing file. The decode results come
 * back through callbacks posted to the main looper. `awaitMain` therefore alternates between
 * running that looper and sleeping until the captured value appears.
 */
package com.android.wallpaper.asset

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentUriAssetTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Waits for the decode thread, then runs the callbacks it posted to the main thread. */
    private fun <T> awaitMain(result: () -> T?): T? {
        // 200 tries about 10 ms apart give the decode thread roughly two seconds before
        // `awaitMain` gives up and returns null.
        repeat(200) {
            // Callbacks posted to Robolectric's main looper run only when the test idles it, so
            // without this the captured value would never be set.
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun assetOf(width: Int, height: Int): Asset {
        // Every call writes to the same file name, so a later call replaces an earlier image.
        val file = File(context.filesDir, "image.png")
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return ContentUriAsset(context, Uri.fromFile(file))
    }

    @Test
    fun decodesTheImageItWasGivenAtTheRequestedSize() {
        val asset = assetOf(400, 200)
        var dimensions: Point? = null
        asset.decodeRawDimensions { dimensions = it }
        assertEquals(Point(400, 200), awaitMain { dimensions })

        var bitmap: Bitmap? = null
        asset.decodeBitmap(100, 50) { bitmap = it }
        // `!!` turns a timed-out decode into a test failure.
        val decoded = awaitMain { bitmap }!!
        assertEquals(Point(100, 50), Point(decoded.width, decoded.height))
    }

    @Test
    fun aMissingImageDecodesToNull() {
        val asset = ContentUriAsset(context, Uri.fromFile(File(context.filesDir, "none.png")))
        var done = false
        // The bitmap starts non-null, so `assertNull` can only pass if the callback actually
        // delivered null.
        var bitmap: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        asset.decodeBitmap(10, 10) {
            bitmap = it
            done = true
        }
        // `takeIf` maps false to null, which keeps `awaitMain` polling until the callback has run.
        awaitMain { done.takeIf { it } }
        assertNull(bitmap)
    }
}
