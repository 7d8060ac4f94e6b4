package com.android.wallpaper.picker.common.text.ui.viewmodel

import android.content.Context
import androidx.annotation.StringRes

/** A text to show: a string resource, or a string already loaded. */
sealed class Text {
    data class Resource(@StringRes val res: Int) : Text()

    data class Loaded(val text: String) : Text()

    fun asString(context: Context): String =
        when (this) {
            is Resource -> context.getString(res)
            is Loaded -> text
        }
}
