package com.android.customization.model.color

import android.content.Context
import android.provider.Settings
import org.json.JSONException
import org.json.JSONObject

/**
 * Applies a system color choice by writing it to the secure setting that the system reads its
 * theme from, and reads back the choice in force.
 */
class ColorCustomizationManager(private val context: Context) {
    fun apply(option: ColorOption) {
        Settings.Secure.putString(context.contentResolver, THEME_SETTING, toJson(option))
    }

    /** The color choice in force, or null while the system colors are the default ones. */
    fun getCurrentColorOption(): ColorOption? =
        fromJson(Settings.Secure.getString(context.contentResolver, THEME_SETTING))

    companion object {
        const val THEME_SETTING = "theme_customization_overlay_packages"
        private const val TITLE = "title"
        private const val SEED = "system_palette"
        private const val STYLE = "theme_style"
        private const val SOURCE = "color_source"
        private const val INDEX = "color_index"

        fun toJson(option: ColorOption): String =
            JSONObject()
                .put(TITLE, option.mTitle)
                .put(SEED, option.mSeedColors)
                .put(STYLE, option.mStyle)
                .put(SOURCE, option.mSource)
                .put(INDEX, option.mIndex)
                .toString()

        /** The choice the setting holds; null when it is unset, unreadable or names no seed. */
        fun fromJson(json: String?): ColorOption? =
            try {
                json?.let { JSONObject(it) }
                    ?.takeIf { it.has(SEED) }
                    ?.let {
                        ColorOption(
                            it.optString(TITLE),
                            it.getInt(SEED),
                            it.optInt(STYLE),
                            it.optString(SOURCE, ColorOption.SOURCE_PRESET),
                            it.optInt(INDEX),
                        )
                    }
            } catch (e: JSONException) {
                null
            }
    }
}
