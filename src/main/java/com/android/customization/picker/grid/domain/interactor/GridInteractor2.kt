package com.android.customization.picker.grid.domain.interactor

import com.android.customization.model.grid.GridOptionModel
import com.android.customization.picker.grid.data.repository.GridRepository2
import kotlinx.coroutines.flow.Flow

class GridInteractor2(private val repository: GridRepository2) {
    val gridOptions: Flow<List<GridOptionModel>?> = repository.gridOptions
    val selectedGridOption: Flow<GridOptionModel?> = repository.selectedGridOption

    suspend fun applySelectedOption(key: String): Boolean = repository.applySelectedOption(key)
}
