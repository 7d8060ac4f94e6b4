package com.android.customization.model.color

import android.content.Context
import com.google.android.material.color.DynamicColors

object ColorUtils {
    /** Whether this device builds its system colors from a seed color. */
    @JvmStatic
    fun isMonetEnabled(context: Context): Boolean = DynamicColors.isDynamicColorAvailable()
}
