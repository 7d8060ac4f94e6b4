package com.android.wallpaper.picker.common.icon.ui.viewmodel

import android.graphics.drawable.Drawable
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text

/** An icon to show, with what it says to accessibility. */
sealed class Icon {
    data class Loaded(val drawable: Drawable, val contentDescription: Text?) : Icon()
}
