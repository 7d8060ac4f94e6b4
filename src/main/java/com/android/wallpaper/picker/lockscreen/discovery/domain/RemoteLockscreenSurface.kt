package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.os.Message
import android.view.SurfaceControlViewHost.SurfacePackage

/**
 * Holds a remote lockscreen [SurfacePackage] and its cleanup [Message].
 */
data class RemoteLockscreenSurface(
    val surfacePackage: SurfacePackage,
    val cleanupCallback: Message?,
)
