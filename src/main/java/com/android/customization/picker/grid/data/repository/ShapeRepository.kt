package com.android.customization.picker.grid.data.repository

import android.content.Context
import com.android.customization.model.grid.DefaultShapeGridManager
import com.android.customization.model.grid.ShapeOptionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The launcher's app icon shapes, read again after each change that this app makes. */
class ShapeRepository(context: Context, private val shapeGridManager: DefaultShapeGridManager) {
    private val changes = MutableStateFlow(0)

    val shapeOptions: Flow<List<ShapeOptionModel>?> =
        changes.map { shapeGridManager.getShapeOptions() }.flowOn(Dispatchers.IO)

    val selectedShapeOption: Flow<ShapeOptionModel?> =
        shapeOptions.map { options -> options?.firstOrNull { it.isCurrent } }

    /** Returns whether the launcher took the shape. */
    suspend fun applyShape(key: String): Boolean {
        val applied = withContext(Dispatchers.IO) { shapeGridManager.applyShapeOption(key) } > 0
        changes.value++
        return applied
    }
}
