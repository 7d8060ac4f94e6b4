/*
 * Exposes the discovery repository and preview cache to callers and hands screenshot requests to
 * the screenshot generator, without doing any rendering itself.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.graphics.Bitmap
import android.graphics.Point
import android.view.SurfaceView

import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.discovery.data.repository.LockscreenDiscoveryRepository

class LockscreenDiscoveryInteractor(
    val repository: LockscreenDiscoveryRepository,
    private val screenshotGenerator: TemplatePreviewScreenshotGenerator,
    val previewCache: TemplatePreviewCache
) {
    /**
     * Returns the generator's Result unchanged; forceRegenerate and a possibly null staging
     * surface are passed through with no checks here.
     */
    suspend fun renderAndCacheScreenshot(
        template: LockscreenTemplateModel,
        displaySize: Point,
        stagingSurfaceView: SurfaceView?,
        forceRegenerate: Boolean
    ): Result<Bitmap> {
        return screenshotGenerator.getOrGenerateScreenshot(
            template,
            displaySize,
            stagingSurfaceView,
            forceRegenerate,
        )
    }
}
