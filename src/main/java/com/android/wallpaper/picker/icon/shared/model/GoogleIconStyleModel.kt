package com.android.wallpaper.picker.icon.shared.model

import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.icon.data.client.AiIconClient

/** An icon style on offer, with its name and, for the AI theme, what the AI icon app made. */
class GoogleIconStyleModel(
    iconStyle: IconStyle,
    val styleName: Text,
    val isCreate: Boolean,
    val aiIconInfo: AiIconClient.AiIconInfo?,
    val isEnabled: Boolean,
) : IconStyleModel(iconStyle)
