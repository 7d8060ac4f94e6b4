package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.SurfaceControlViewHost.SurfacePackage
import android.view.SurfaceView
import android.window.ScreenCapture
import kotlinx.coroutines.delay

/** Captures the layer of a remote lockscreen surface once SystemUI has drawn a frame into it. */
class TemplateSurfaceLayerCapturer {
    lateinit var appContext: Context

    /**
     * Waits until [surfaceView], hosting [surfacePackage], has a valid surface and the package's
     * layer holds a frame, and returns that frame scaled from [displaySize] to the width of
     * [previewSize]. Returns null without both sizes; throws IllegalStateException when no frame
     * comes.
     */
    suspend fun awaitAndCaptureSystemUiLayer(
        surfacePackage: SurfacePackage,
        surfaceView: SurfaceView?,
        displaySize: Point?,
        previewSize: Point?,
    ): Bitmap? {
        if (displaySize == null || previewSize == null) return null
        val scale = previewSize.x.toFloat() / displaySize.x
        repeat(CAPTURE_ATTEMPTS) {
            if (surfaceView == null || surfaceView.holder.surface.isValid) {
                ScreenCapture.captureLayers(
                        surfacePackage.surfaceControl,
                        Rect(0, 0, displaySize.x, displaySize.y),
                        scale,
                    )
                    ?.asBitmap()
                    ?.let {
                        return it.copy(Bitmap.Config.ARGB_8888, false)
                    }
            }
            delay(CAPTURE_RETRY_MS)
        }
        throw IllegalStateException("No frame came in the lockscreen layer")
    }

    private companion object {
        const val CAPTURE_ATTEMPTS = 10
        const val CAPTURE_RETRY_MS = 100L
    }
}
