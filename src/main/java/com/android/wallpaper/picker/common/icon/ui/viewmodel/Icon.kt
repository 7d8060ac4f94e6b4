/*
 * An icon is either a drawable already in hand or a drawable resource id. getDrawable returns the
 * first as it is, and loads the second through the given context on each call.
 */
package com.android.wallpaper.picker.common.icon.ui.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text

/** An icon to show, with what it says to accessibility. */
sealed class Icon {
    abstract val contentDescription: Text?

    data class Loaded(val drawable: Drawable, override val contentDescription: Text?) : Icon()

    data class Resource(@DrawableRes val res: Int, override val contentDescription: Text?) : Icon()

    fun getDrawable(context: Context): Drawable? =
        when (this) {
            is Loaded -> drawable
            is Resource -> context.getDrawable(res)
        }
}
