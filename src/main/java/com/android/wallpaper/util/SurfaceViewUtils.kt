package com.android.wallpaper.util

import android.view.SurfaceHolder

/** Helpers for the surface views that host previews. */
object SurfaceViewUtils {
    /** A surface callback that only needs to know when the surface is created. */
    interface SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }
}
