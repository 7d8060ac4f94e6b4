/*
 * Shows a wallpaper preview in a box with the display's aspect ratio, with the low-res placeholder
 * underneath and a shared SurfaceView on top at the caller's alpha. An effect keyed on the surface
 * view and the wallpaper waits for the view to attach, then renders the wallpaper through
 * LockscreenPreviewBinderUtil and joins the result to the view. A static render's hosted surface
 * package becomes the view's child, and a live render's surface control is reparented under the
 * view's own. The effect then flags isReady and holds the render until it is cancelled, releasing
 * it in finally.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.graphics.Bitmap
import android.graphics.Point
import android.service.wallpaper.IWallpaperEngine
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnAttach
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil.WallpaperSurfaceControl
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [wallpaper] rendered at [displaySize] into [surfaceView], over [placeholder] until it shows: a
 * static image hosted in the surface, or a live wallpaper's engine mirrored into it (handed to
 * [onEngine]). [isReady] turns true once the wallpaper is in the surface, whose [surfaceAlpha]
 * the caller sets.
 */
@Composable
fun WallpaperPreviewSurface(
    surfaceView: SurfaceView,
    wallpaper: WallpaperModel?,
    placeholder: Bitmap?,
    displaySize: Point,
    utils: LiveWallpaperConnectionUtils,
    isReady: MutableStateFlow<Boolean>?,
    modifier: Modifier = Modifier,
    surfaceAlpha: Float = 1f,
    onEngine: (IWallpaperEngine) -> Unit = {},
) {
    // The ratio is width over height. For example, a 1080 by 2400 display gives 0.45, so the box
    // is 2400/1080 times as tall as it is wide.
    Box(modifier.aspectRatio(displaySize.x.toFloat() / displaySize.y)) {
        // Composed first, so it lies beneath the surface and shows wherever the surface is
        // transparent.
        placeholder?.let {
            Image(
                it.asImageBitmap(),
                contentDescription = wallpaper?.commonWallpaperData?.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // One surface view moves between the scenes that show it.
        AndroidView(
            factory = { surfaceView.apply { (parent as? ViewGroup)?.removeView(this) } },
            modifier = Modifier.fillMaxSize().alpha(surfaceAlpha),
        )
    }
    // A new surface view or wallpaper cancels the running effect, and its finally releases the old
    // render before the new run starts.
    LaunchedEffect(surfaceView, wallpaper) {
        // With no wallpaper, only the placeholder shows and isReady is left as it is.
        wallpaper ?: return@LaunchedEffect
        // The view's display and window tokens exist only once it is attached, so the effect waits
        // for attach.
        if (!surfaceView.isAttachedToWindow) {
            suspendCancellableCoroutine { c -> surfaceView.doOnAttach { c.resume(Unit) } }
        }
        // A missing display, a missing token or a null render result ends the effect quietly, with
        // nothing to release and isReady unchanged.
        val display = surfaceView.display ?: return@LaunchedEffect
        val control =
            when (wallpaper) {
                is StaticWallpaperModel ->
                    LockscreenPreviewBinderUtil.renderStaticWallpaperPreview(
                        surfaceView.context.applicationContext,
                        wallpaper,
                        displaySize,
                        display,
                        surfaceView.hostToken ?: return@LaunchedEffect,
                    )
                is LiveWallpaperModel ->
                    LockscreenPreviewBinderUtil.renderLiveWallpaperPreview(
                        wallpaper,
                        displaySize,
                        displaySize,
                        surfaceView.windowToken ?: return@LaunchedEffect,
                        display.displayId,
                        utils,
                        onEngine,
                    )
            } ?: return@LaunchedEffect
        // finally releases the control whether attaching it throws or the wait below is cancelled.
        try {
            when (control) {
                is WallpaperSurfaceControl.Static ->
                    control.staticWallpaperSurfaceControlViewHost.surfacePackage?.let {
                        surfaceView.setChildSurfacePackage(it)
                    }
                is WallpaperSurfaceControl.Live ->
                    surfaceView.surfaceControl?.let {
                        SurfaceControl.Transaction()
                            .reparent(control.liveWallpaperSurfaceControl, it)
                            .show(control.liveWallpaperSurfaceControl)
                            .apply()
                    }
            }
            // Set only on this path; nothing here sets it back to false.
            isReady?.value = true
            // Suspends until the keys change or the composable leaves, so the render stays up for
            // exactly that long.
            awaitCancellation()
        } finally {
            control.release()
        }
    }
}
