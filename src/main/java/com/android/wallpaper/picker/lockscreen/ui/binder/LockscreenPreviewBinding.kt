/*
 * Owns the resources that LockscreenPreviewBinder.bind created for one preview and frees them in
 * release. The Ref holders are the same objects that bind's coroutine writes to, so release sees
 * surfaces and listeners created after bind returned. release cancels the job, unregisters the
 * visibility listener and surface callback, releases both surfaces, and clears each Ref. A second
 * call therefore finds nothing left to free.
 */
package com.android.wallpaper.picker.lockscreen.ui.binder

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnWindowVisibilityChangeListener
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil
import com.android.wallpaper.util.SurfaceViewUtils.SurfaceCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor is internal, so instances come from within the module, such as from
 * LockscreenPreviewBinder.bind.
 */
class LockscreenPreviewBinding
internal constructor(
    private val job: Job,
    val surfaceView: SurfaceView,
    val isReady: StateFlow<Boolean>,
    val lowResBitmap: StateFlow<Bitmap?>,
    private val viewTreeObserver: Ref.ObjectRef<ViewTreeObserver>,
    private val onWindowVisibilityChangeListener:
        Ref.ObjectRef<OnWindowVisibilityChangeListener>,
    private val surfaceCallback: Ref.ObjectRef<SurfaceCallback>,
    private val wallpaperSurfaceControl: Ref.ObjectRef<LockscreenPreviewBinderUtil.WallpaperSurfaceControl>,
    private val lockscreenPreviewSurfaceControl:
        Ref.ObjectRef<LockscreenPreviewBinderUtil.LockscreenPreviewSurfaceControl>,
) {

    /**
     * Remove binding and do cleanup
     */
    @Suppress("DEPRECATION")
    fun release() {
        // Cancelling the job also cancels its child bitmap load.
        job.cancel()

        // Cleanup ViewTreeObserver
        val viewTreeObserver = viewTreeObserver.element
        val onWindowVisibilityChangeListener = onWindowVisibilityChangeListener.element
        // The isAlive check is needed because removing a listener from a ViewTreeObserver that is
        // no longer alive throws IllegalStateException.
        if (
            viewTreeObserver != null &&
                onWindowVisibilityChangeListener != null &&
                viewTreeObserver.isAlive
        ) {
            viewTreeObserver.removeOnWindowVisibilityChangeListener(onWindowVisibilityChangeListener)
        }
        this.viewTreeObserver.element = null
        this.onWindowVisibilityChangeListener.element = null

        // Cleanup SurfaceCallback
        this.surfaceCallback.element?.let { surfaceView.holder.removeCallback(it) }
        // Each slot is nulled after it is freed, so a repeated release call does not free the same
        // object twice.
        this.surfaceCallback.element = null

        // Cleanup wallpaper SurfaceControl
        this.wallpaperSurfaceControl.element?.release()
        this.wallpaperSurfaceControl.element = null

        // Cleanup lockscreen preview SurfacePackage
        this.lockscreenPreviewSurfaceControl.element?.surfacePackage?.release()
        this.lockscreenPreviewSurfaceControl.element = null
    }
}
