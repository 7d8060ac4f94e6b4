/*
 * Attaches the remote lockscreen SurfacePackage to the staging SurfaceView so the remote content
 * renders inside that view.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.view.SurfaceView

internal class CaptureLockscreenLayerBlock(
    private val stagingSurfaceView: SurfaceView,
    private val remoteSurface: RemoteLockscreenSurface,
) {
    operator fun invoke() {
        stagingSurfaceView.setChildSurfacePackage(remoteSurface.surfacePackage)
    }
}
