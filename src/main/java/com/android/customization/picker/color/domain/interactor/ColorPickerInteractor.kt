package com.android.customization.picker.color.domain.interactor

import com.android.customization.model.color.ColorOption
import com.android.customization.picker.color.data.repository.ColorPickerRepositoryImpl
import kotlinx.coroutines.flow.Flow

/** Chooses the system colors. */
class ColorPickerInteractor(private val repository: ColorPickerRepositoryImpl) {
    val colorOptions: Flow<List<ColorOption>> = repository.colorOptions
    val selectedColorOption: Flow<ColorOption?> = repository.selectedColorOption

    suspend fun select(colorOption: ColorOption) = repository.select(colorOption)
}
