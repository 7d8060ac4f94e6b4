package com.android.systemui.plugins.keyguard.ui.clocks

import android.graphics.drawable.Drawable

/** What a clock face may be drawn with besides its own code. */
data class ClockAssets(
    val thumbnail: Drawable? = null,
    val name: String? = null,
    val description: String? = null,
)
