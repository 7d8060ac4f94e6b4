package com.android.wallpaper.picker.preview.shared.model

import com.android.wallpaper.picker.preview.data.repository.ImageEffectsRepository.EffectStatus

/** Represents the state of the image effects */
data class ImageEffectsModel(
    val status: EffectStatus,
    val resultCode: Int? = null,
    val errorMessage: String? = null
)
