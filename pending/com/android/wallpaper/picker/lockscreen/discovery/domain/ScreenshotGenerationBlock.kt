/*
 * Builds one template's preview bitmap by compositing a SystemUI lockscreen capture over a cropped
 * wallpaper, caches it under cacheKey and releases the remote surface on every path. invoke sizes
 * the preview from the display ratio, then decodes, captures and composites, returning failures as
 * Result.failure instead of throwing.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import android.view.SurfaceView
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Generates a lockscreen template preview screenshot, caches it and releases the remote
 * lockscreen surface afterwards.
 */
class ScreenshotGenerationBlock(
    private val generator: TemplatePreviewScreenshotGenerator,
    private val displaySize: Point,
    private val template: LockscreenTemplateModel,
    private val stagingSurfaceView: SurfaceView,
    private val cacheKey: String,
) {
    suspend operator fun invoke(): Result<Bitmap> {
        // Declared outside try so finally can release it; it stays null if decoding fails or
        // obtaining the surface throws.
        var surface: TemplatePreviewScreenshotGenerator.RemoteLockscreenSurface? = null
        return try {
            // A zero or negative display size falls back to a 9:20 portrait ratio instead of
            // dividing by zero.
            val aspectRatio = 
                if (displaySize.x > 0 && displaySize.y > 0) {
                    displaySize.x.toFloat() / displaySize.y.toFloat()
                } else {
                    9f / 20f
                }
            val previewWidth = 360
            // Width is fixed at 360 and height follows the ratio, clamped to 640..960: 1080x2400
            // gives 800, 1080x1920 gives 640, and landscape 1920x1080 gives 203, raised to 640.
            val previewHeight =
                (previewWidth.toFloat() / aspectRatio).roundToInt()
                    .coerceIn(minimumValue = 640, maximumValue = 960)

            val previewSize = Point(previewWidth, previewHeight)

            val wallpaperBitmap =
                generator.surfaceLayerCapturer.decodeAndCropWallpaperPreview(
                    wallpaperModel = template.wallpaperModel,
                    expectedSize = previewSize,
                )

            // A missing wallpaper is fatal; this early return still runs finally, which receives a
            // null surface.
            if (wallpaperBitmap == null) {
                return Result.failure(IllegalStateException("Unable to decode wallpaper preview"))
            }

            surface =
                generator.obtainSystemUiLockscreenSurface(
                    layout = template.layoutSet.layout,
                    displaySize = displaySize,
                    stagingSurfaceView = stagingSurfaceView,
                )

            val lockscreenLayerBitmap =
                generator.captureLockscreenLayer(
                    surface = surface,
                    stagingSurfaceView = stagingSurfaceView,
                    displaySize = displaySize,
                    previewSize = previewSize,
                )
            // A missing lockscreen layer is not fatal; compositing proceeds with a null overlay.
            if (lockscreenLayerBitmap == null) {
                Log.w(
                    TAG,
                    "Could not capture SystemUI lockscreen preview for template=${template.id}; " +
                        "rendering wallpaper preview without lockscreen overlay",
                )
            }

            val composited =
                TemplatePreviewScreenshotGenerator.compositePreviewLayers(
                    wallpaperBaseLayer = wallpaperBitmap,
                    lockscreenOverlayLayer = lockscreenLayerBitmap,
                    previewSize = previewSize,
                )

            // Only successful composites reach the cache, so failures leave it unchanged.
            generator.previewCache.put(cacheKey, composited)
            Result.success(composited)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate screenshot for template=${template.id}", e)
            Result.failure(e)
        } finally {
            // Runs after success, early return and exception alike.
            generator.releaseRemoteLockscreenSurface(stagingSurfaceView, surface)
        }
    }

    companion object {
        private const val TAG = "TemplateScreenshotGen"
    }
}
