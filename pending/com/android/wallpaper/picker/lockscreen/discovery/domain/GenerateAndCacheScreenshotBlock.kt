/*
 * Builds a lockscreen template preview bitmap and stores it in the generator's preview cache under
 * cacheKey. It decodes and crops the template's wallpaper first. It then tries a SystemUI
 * lockscreen snapshot; if that yields null, it attaches a remote lockscreen surface to the staging
 * SurfaceView and captures that instead. The two layers are composited, cached and returned as a
 * Result, and the finally block hands any remote surface to the generator for release.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import android.view.SurfaceView

import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel

internal class GenerateAndCacheScreenshotBlock(
    private val generator: TemplatePreviewScreenshotGenerator,
    private val displaySize: Point,
    private val template: LockscreenTemplateModel,
    private val stagingSurfaceView: SurfaceView,
    private val cacheKey: String,
) {
    suspend operator fun invoke(): Result<Bitmap?> {
        // Declared outside the try so the finally block can see it; it stays null when the
        // snapshot path succeeds or an earlier step fails.
        var remoteSurface: RemoteLockscreenSurface? = null
        try {
            val previewViewSize = generator.computePreviewViewSize(displaySize)
            // Preview height divided by display height, clamped to 0.1..1.0; e.g. a 1200 px
            // preview on a 2400 px display gives 0.5, and a 3000 px preview clamps to 1.0.
            val previewScale =
                (previewViewSize.y.toFloat() / displaySize.y).coerceIn(0.1f, 1.0f)
            val wallpaperBitmap =
                generator.surfaceLayerCapturer.decodeAndCropWallpaperPreview(
                    template.wallpaperModel,
                    previewViewSize,
                )
            // A missing wallpaper fails the whole preview, while a missing lockscreen layer below
            // is tolerated.
            if (wallpaperBitmap == null) {
                return Result.failure(IllegalStateException("Unable to decode wallpaper preview"))
            }
            val layoutPackage = template.layoutSet.layout
            // Fast path: try a snapshot of the SystemUI lockscreen preview.
            var lockscreenBitmap = generator.obtainSystemUiLockscreenSnapshot(
                layoutPackage,
                previewScale,
            )
            // Fallback to creating the SurfacePackage and capturing it to a bitmap if necessary.
            if (lockscreenBitmap == null) {
                remoteSurface =
                    generator.obtainSystemUiLockscreenSurface(
                        layoutPackage,
                        displaySize,
                        stagingSurfaceView,
                    )
                lockscreenBitmap =
                    generator.captureLockscreenLayer(
                        remoteSurface,
                        stagingSurfaceView,
                        displaySize,
                        previewViewSize,
                    )
            }
            // Null is not an error here; it is passed on to compositing rather than failing the
            // call.
            if (lockscreenBitmap == null) {
                Log.w(TAG,
                    "Could not capture SystemUI lockscreen preview for template=${template.id}; rendering wallpaper preview without lockscreen overlay"
                )
            }
            val composedBitmap =
                TemplatePreviewScreenshotGenerator.compositePreviewLayers(
                    wallpaperBitmap,
                    lockscreenBitmap,
                    previewViewSize,
                )
            // Reached only on success, so a failure puts nothing into the cache here.
            generator.previewCache.put(cacheKey, composedBitmap)
            return Result.success(composedBitmap)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate screenshot for template=${template.id}", e)
            return Result.failure(e)
        } finally {
            generator.releaseRemoteLockscreenSurface(stagingSurfaceView, remoteSurface)
        }
    }

    companion object {
        private const val TAG = "TemplateScreenshotGen"
    }
}
