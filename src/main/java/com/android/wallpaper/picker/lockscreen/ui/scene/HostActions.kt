/*
 * Bundles Compose state holders so option providers can read the current preview wallpaper,
 * selected option and preview-update callback, and can write the user's selection flag and chosen
 * option.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption

class HostActions(
    val currentPreviewWallpaper: State<Any?>,
    val hasUserSelection: MutableState<Boolean>,
    val currentSelectedOption: State<CustomizationOption?>,
    val userSelectedOption: MutableState<CustomizationOption?>,
    val currentUpdatePreviewWallpaper: State<(Any?) -> Unit>,
)
