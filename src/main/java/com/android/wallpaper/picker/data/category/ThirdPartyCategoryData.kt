package com.android.wallpaper.picker.data.category

import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

/**
 * The data class that represents each item in the "Third-party app" category, including the
 * third-party wallpaper app's [ResolveInfo] and a default thumbnail [defaultDrawable].
 */
data class ThirdPartyCategoryData(
    val resolveInfo: ResolveInfo,
    val defaultDrawable: Drawable?,
)
