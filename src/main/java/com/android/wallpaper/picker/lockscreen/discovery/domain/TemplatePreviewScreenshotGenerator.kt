/*
 * Renders lockscreen template previews as bitmaps and keeps them in previewCache.
 * getOrGenerateScreenshot hashes the template and current configuration into a key and checks the
 * cache. On a miss it calls generateAndCacheScreenshot under renderMutex on bgDispatcher. That
 * method gets a remote lockscreen surface, from the freeform layout service or else the preview
 * provider, attaches it to the target view, captures a layer and then releases the surface. If no
 * layer comes back, it asks the service for a scaled snapshot. All lateinit fields must be
 * assigned before any call.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.util.Log
import android.view.SurfaceControl
import android.view.SurfaceControlViewHost
import android.view.SurfaceView
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.wallpaper.R
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import com.android.wallpaper.util.PreviewUtils
import java.security.MessageDigest
import kotlin.math.roundToInt
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Generates and caches preview screenshots of lockscreen templates.
 */
class TemplatePreviewScreenshotGenerator {

    lateinit var appContext: Context
    lateinit var bgDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var surfaceLayerCapturer: TemplateSurfaceLayerCapturer
    lateinit var previewCache: TemplatePreviewCache

    /**
     * Lazy, so appContext is read on first use rather than at construction.
     */
    private val lockScreenPreviewUtils: PreviewUtils by lazy {
        PreviewUtils(
            appContext,
            appContext.getString(R.string.lock_screen_preview_provider_authority)
        )
    }

    /**
     * Lets only one preview render at a time; getOrGenerateScreenshot checks the cache again after
     * taking it.
     */
    val renderMutex = Mutex()

    /**
     * cleanupCallback stays null when the surface came from the freeform layout service; only the
     * provider path supplies one.
     */
    class RemoteLockscreenSurface(
        val surfacePackage: SurfaceControlViewHost.SurfacePackage,
        val cleanupCallback: Message?
    )

    /**
     * Returns null without a surface. IllegalStateException from the capturer is logged and turned
     * into null, so the caller can fall back to a snapshot. Other exceptions propagate.
     */
    suspend fun captureLockscreenLayer(
        lockscreenSurface: RemoteLockscreenSurface?,
        targetSurfaceView: SurfaceView?,
        displaySize: Point?,
        anchorPoint: Point?
    ): Bitmap? {
        if (lockscreenSurface == null) return null
        if (targetSurfaceView != null) {
            // setChildSurfacePackage is a view operation, so it runs on the main dispatcher before
            // capture starts.
            withContext(mainDispatcher) {
                targetSurfaceView.setChildSurfacePackage(lockscreenSurface.surfacePackage)
            }
        }
        return try {
            surfaceLayerCapturer
                .awaitAndCaptureSystemUiLayer(
                    lockscreenSurface.surfacePackage,
                    targetSurfaceView,
                    displaySize,
                    anchorPoint
                )
        } catch (e: IllegalStateException) {
            Log.w(TAG, "SurfaceControl layer capture failed permanently", e)
            null
        }
    }

    suspend fun generateAndCacheScreenshot(
        templateModel: LockscreenTemplateModel,
        cacheKey: String,
        deviceDisplaySize: Point,
        targetSurfaceView: SurfaceView?
    ): Result<Bitmap> {
        // runCatching turns any thrown exception, including the checkNotNull failure below, into
        // Result.failure.
        return withContext(bgDispatcher) {
            runCatching {
                val previewSize = computePreviewViewSize(deviceDisplaySize)
                val layoutInfo = templateModel.layoutSet.layout
                val lockscreenSurface =
                    obtainSystemUiLockscreenSurface(layoutInfo, deviceDisplaySize, targetSurfaceView)
                val lockscreenLayer =
                    try {
                        captureLockscreenLayer(
                            lockscreenSurface,
                            targetSurfaceView,
                            deviceDisplaySize,
                            previewSize
                        )
                    } finally {
                        // finally releases the remote surface even when capture throws, before any
                        // fallback is tried.
                        releaseRemoteLockscreenSurface(targetSurfaceView, lockscreenSurface)
                    }
                // The snapshot scale is preview width over display width. For example, a 384 px
                // preview on a 1080 px display gives 0.3556.
                val screenshot =
                    checkNotNull(
                        lockscreenLayer
                            ?: obtainSystemUiLockscreenSnapshot(
                                layoutInfo,
                                previewSize.x.toFloat() / deviceDisplaySize.x
                            )
                    ) {
                        "No lockscreen preview available"
                    }
                // Only a non-null bitmap reaches the cache; failures are never stored.
                previewCache.put(cacheKey, screenshot)
                screenshot
            }
        }
    }

    suspend fun getOrGenerateScreenshot(
        templateModel: LockscreenTemplateModel,
        deviceDisplaySize: Point,
        targetSurfaceView: SurfaceView?,
        bypassMemoryCache: Boolean
    ): Result<Bitmap> {
        // The cache key hashes the template together with the configuration values that
        // affect how it renders.
        val layoutSet = templateModel.layoutSet
        val configuration = appContext.resources.configuration
        // An empty locale list maps to "en-US" so the key still has a value in that slot.
        val locales = configuration.locales.toLanguageTags().ifEmpty { "en-US" }
        val theme =
            if ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            ) {
                "night"
            } else {
                "day"
            }
        val fontScale = "%.2f".format(configuration.fontScale)
        val screen =
            "${configuration.screenWidthDp}x${configuration.screenHeightDp}@${configuration.densityDpi}"
        // A null wallpaperId becomes an empty field. The "v3" prefix is part of the hashed text,
        // so changing it changes every key.
        val signature =
            "v3|${layoutSet.id}|${layoutSet.wallpaper.wallpaperId ?: ""}|$locales|$theme|$fontScale|$screen"
        // A SHA-256 digest is 32 bytes, or 64 hex characters; take(32) keeps the first 32
        // characters (128 bits).
        val cacheKey =
            MessageDigest.getInstance("SHA-256")
                .digest(signature.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
                .take(32)

        // This first check skips the lock when the cache already has the bitmap. bypassMemoryCache
        // skips both reads but not the write in generateAndCacheScreenshot.
        if (!bypassMemoryCache) {
            previewCache.get(cacheKey)?.let { return Result.success(it) }
        }

        return renderMutex.withLock {
            if (!bypassMemoryCache) {
                // Checked again under the lock because another coroutine may have cached this key
                // while this one waited.
                previewCache.get(cacheKey)?.let { return@withLock Result.success(it) }
            }
            generateAndCacheScreenshot(
                templateModel,
                cacheKey,
                deviceDisplaySize,
                targetSurfaceView
            )
        }
    }

    /**
     * Binds the service if needed and waits up to SNAPSHOT_BIND_TIMEOUT_MS for isBound to become
     * true; it returns null if the service is still unbound.
     */
    suspend fun obtainSystemUiLockscreenSnapshot(
        dataModel: FreeformLayoutInfo,
        scale: Float
    ): Bitmap? {
        if (!FreeformLayoutServiceBinder.isBound.value) {
            withContext(mainDispatcher) {
                FreeformLayoutServiceBinder.bind(appContext)
            }
            withTimeoutOrNull(SNAPSHOT_BIND_TIMEOUT_MS) {
                FreeformLayoutServiceBinder.isBound.first { it }
            }
        }
        return if (FreeformLayoutServiceBinder.isBound.value) {
            FreeformLayoutServiceBinder.getPreviewSnapshot(
                dataModel,
                scale
            )
        } else {
            null
        }
    }

    suspend fun obtainSystemUiLockscreenSurface(
        dataModel: FreeformLayoutInfo,
        deviceDisplaySize: Point,
        lockscreenTargetSurfaceView: SurfaceView?
    ): RemoteLockscreenSurface? {
        // The service is used here only if it is already bound; this method never binds it.
        if (FreeformLayoutServiceBinder.isBound.value) {
            val remoteSp =
                try {
                    FreeformLayoutServiceBinder.freeformLayoutService?.getPreview(dataModel)
                } catch (e: RemoteException) {
                    Log.e(
                        "FreeformLayoutServiceBinder",
                        "Remote exception thrown when trying to get lockscreen preview",
                        e
                    )
                    // A RemoteException gives null, so control falls through to the provider path.
                    null
                }
            if (remoteSp != null) {
                return RemoteLockscreenSurface(surfacePackage = remoteSp, cleanupCallback = null)
            }
        }

        // The provider path needs both a target view, for its host token and display, and resolved
        // provider info.
        if (lockscreenTargetSurfaceView == null || lockScreenPreviewUtils.providerInfo == null) {
            return null
        }

        // Built on the main dispatcher because it reads the SurfaceView's hostToken and display.
        val bundle = withContext(mainDispatcher) {
            Bundle().apply {
                putBinder("host_token", lockscreenTargetSurfaceView.hostToken)
                putInt("display_id", lockscreenTargetSurfaceView.display.displayId)
                putInt("width", deviceDisplaySize.x)
                putInt("height", deviceDisplaySize.y)
            }
        }
        // A renderPreview call that takes longer than the timeout gives null, and the method
        // returns null.
        val result = withTimeoutOrNull(SNAPSHOT_BIND_TIMEOUT_MS) {
            lockScreenPreviewUtils.renderPreview(bundle)
        }
        if (result != null) {
            @Suppress("DEPRECATION")
            val remoteSp = result.getParcelable(
                KEY_SURFACE_PACKAGE,
                SurfaceControlViewHost.SurfacePackage::class.java
            )
            // The callback is read only when a surface package arrived; a missing callback is
            // allowed and stays null.
            if (remoteSp != null) {
                @Suppress("DEPRECATION")
                val cleanupCallback =
                    result.getParcelable(
                        KEY_CALLBACK,
                        Message::class.java
                    )
                return RemoteLockscreenSurface(
                    surfacePackage = remoteSp,
                    cleanupCallback = cleanupCallback
                )
            }
        }

        return null
    }

    /**
     * The steps run in order: send the cleanup message to its replyTo, detach the SurfaceControl,
     * then release the package.
     */
    suspend fun releaseRemoteLockscreenSurface(
        targetSurfaceView: SurfaceView?,
        lockscreenSurface: RemoteLockscreenSurface?
    ) {
        // Each release step has its own try, so a failure in one still lets the later steps run.
        if (lockscreenSurface != null) {
            try {
                val cleanupCallback = lockscreenSurface.cleanupCallback
                if (cleanupCallback != null) {
                    // The inner catch handles RemoteException from send. The outer catch covers
                    // anything else thrown while reading or sending.
                    try {
                        cleanupCallback.replyTo?.send(cleanupCallback)
                    } catch (e: RemoteException) {
                        Log.e("PreviewUtils", "Fail to clean up the workspace preview", e)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "Error cleaning up remote preview callback", e)
            }
            // Reparenting to null detaches the surface from the view. It is done only when a
            // target view was given, the same case in which captureLockscreenLayer attached it.
            if (targetSurfaceView != null) {
                try {
                    withContext(mainDispatcher) {
                        SurfaceControl.Transaction()
                            .reparent(lockscreenSurface.surfacePackage.surfaceControl, null)
                            .apply()
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "Error clearing child SurfacePackage", e)
                }
            }
            try {
                lockscreenSurface.surfacePackage.release()
            } catch (e: Exception) {
                Log.w(TAG, "Error releasing lockscreen SurfacePackage", e)
            }
        }
    }

    /**
     * Width is 192 dp in pixels, at least 1, and height keeps the canvas aspect ratio. With
     * density 2.75 on a 1080x2400 canvas: width 528, height 528*2400/1080 = 1173.3, which rounds
     * to 1173. A non-positive canvas dimension gives a square.
     */
    fun computePreviewViewSize(canvasSize: Point): Point {
        val density = appContext.resources.displayMetrics.density
        val width =
            Math.max((PREVIEW_WIDTH_DP * density).roundToInt(), 1)
        val aspect = if (canvasSize.x > 0 && canvasSize.y > 0) {
            width.toFloat() * canvasSize.y / canvasSize.x
        } else {
            width.toFloat()
        }
        return Point(width, Math.max(aspect.roundToInt(), 1))
    }

    companion object {
        private const val TAG = "TemplateScreenshotGen"
        private const val PREVIEW_WIDTH_DP = 192f
        /**
         * The same limit applies to waiting for the service bind and to the provider's
         * renderPreview call.
         */
        private const val SNAPSHOT_BIND_TIMEOUT_MS = 1500L
        private const val KEY_SURFACE_PACKAGE = "surface_package"
        private const val KEY_CALLBACK = "callback"

        /**
         * Draws [overlay] on top of [base] into a new bitmap of [size] and returns it.
         * The overlay is recycled after compositing, and [base] is recycled as well.
         */
        @JvmStatic
        fun compositePreviewLayers(
            base: Bitmap,
            overlay: Bitmap?,
            size: Point
        ): Bitmap {
            // Both layers are drawn unscaled at the origin, so any part beyond size is clipped.
            val composite = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(composite)
            canvas.drawBitmap(base, 0f, 0f, null)
            if (overlay != null) {
                canvas.drawBitmap(overlay, 0f, 0f, null)
                overlay.recycle()
            }
            // The isRecycled check avoids recycling base twice. Callers must not use base or
            // overlay after this returns.
            if (base != composite && !base.isRecycled) {
                base.recycle()
            }
            return composite
        }
    }
}
