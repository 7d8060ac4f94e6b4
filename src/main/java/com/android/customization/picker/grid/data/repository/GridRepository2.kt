package com.android.customization.picker.grid.data.repository

import com.android.customization.model.grid.DefaultShapeGridManager
import com.android.customization.model.grid.GridOptionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The launcher's app grids, read again after each change that this app makes. */
class GridRepository2(private val manager: DefaultShapeGridManager) {
    private val changes = MutableStateFlow(0)

    val gridOptions: Flow<List<GridOptionModel>?> =
        changes.map { manager.getGridOptions() }.flowOn(Dispatchers.IO)

    val selectedGridOption: Flow<GridOptionModel?> =
        gridOptions.map { options -> options?.firstOrNull { it.isCurrent } }

    /** Returns whether the launcher took the grid. */
    suspend fun applySelectedOption(key: String): Boolean {
        val applied = withContext(Dispatchers.IO) { manager.applyGridOption(key) } > 0
        changes.value++
        return applied
    }
}
