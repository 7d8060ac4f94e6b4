package com.android.wallpaper.picker.lockscreen.ui.util

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.IBinder
import android.service.wallpaper.IWallpaperEngine
import android.view.Display
import android.view.SurfaceControl
import android.view.SurfaceControlViewHost
import android.widget.ImageView
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Renders a lock screen preview's wallpaper into a surface that the preview reparents. */
object LockscreenPreviewBinderUtil {
    /** The surface of a rendered wallpaper, released with the preview. */
    sealed class WallpaperSurfaceControl {
        abstract fun release()

        /** A live wallpaper engine's mirrored surface, drawn at the engine's display size. */
        class Live(
            val liveWallpaperSurfaceControl: SurfaceControl,
            val forceSingleEngine: Boolean,
            val displaySize: Point,
            val engineDisplaySize: Point,
        ) : WallpaperSurfaceControl() {
            override fun release() = liveWallpaperSurfaceControl.release()
        }

        /** A static wallpaper's image, hosted in a view host. */
        class Static(val staticWallpaperSurfaceControlViewHost: SurfaceControlViewHost) :
            WallpaperSurfaceControl() {
            override fun release() = staticWallpaperSurfaceControlViewHost.release()
        }
    }

    /** The lock screen that SystemUI renders for the preview. */
    class LockscreenPreviewSurfaceControl(val surfacePackage: SurfaceControlViewHost.SurfacePackage)

    /** Hosts [wallpaper]'s image, decoded at [size], on [display]; null if it can't be decoded. */
    suspend fun renderStaticWallpaperPreview(
        context: Context,
        wallpaper: StaticWallpaperModel,
        size: Point,
        display: Display,
        hostToken: IBinder,
    ): WallpaperSurfaceControl? {
        val bitmap =
            suspendCancellableCoroutine<Bitmap?> { continuation ->
                wallpaper.staticWallpaperData.asset.decodeBitmap(size.x, size.y) {
                    continuation.resume(it)
                }
            } ?: return null
        return withContext(Dispatchers.Main) {
            val host = SurfaceControlViewHost(context, display, hostToken)
            val image =
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageBitmap(bitmap)
                }
            host.setView(image, size.x, size.y)
            WallpaperSurfaceControl.Static(host)
        }
    }

    /**
     * Attaches [wallpaper]'s engine to the window of [windowToken] as a lock screen preview, hands
     * it to [onEngine] and mirrors its surface; null when the engine can't be had.
     */
    suspend fun renderLiveWallpaperPreview(
        wallpaper: LiveWallpaperModel,
        displaySize: Point,
        engineDisplaySize: Point,
        windowToken: IBinder,
        displayId: Int,
        utils: LiveWallpaperConnectionUtils,
        onEngine: (IWallpaperEngine) -> Unit,
    ): WallpaperSurfaceControl? {
        val engine =
            utils.connect(wallpaper, windowToken, displayId, engineDisplaySize, WallpaperManager.FLAG_LOCK)
                ?: return null
        onEngine(engine)
        val surfaceControl = engine.mirrorSurfaceControl() ?: return null
        return WallpaperSurfaceControl.Live(surfaceControl, false, displaySize, engineDisplaySize)
    }
}
