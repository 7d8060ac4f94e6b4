package com.android.wallpaper.config

import android.content.Context
import android.content.pm.PackageManager

/** The picker's feature switches. */
class Flags {
    /** The desktop layout is used on devices that are PCs. */
    fun shouldShowDesktopUi(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)

    fun isPreviewLoadingAnimationEnabled(context: Context): Boolean = true

    fun useInsetFocusRing(): Boolean = false
}
