/*
 * Hands the icon picker's reads and writes straight to two repositories. Shape options and the
 * chosen shape come from ShapeRepository, and icon styles and app label visibility come from
 * IconStyleRepository. Each flow is read from its repository once, at construction, and collectors
 * get that repository's emissions unchanged.
 */
package com.android.customization.picker.icon.domain.interactor

import com.android.customization.model.grid.ShapeOptionModel
import com.android.customization.picker.grid.data.repository.ShapeRepository
import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import kotlinx.coroutines.flow.Flow

/** Chooses how the launcher draws app icons: their shape, their style and their labels. */
class AppIconInteractor(
    private val shapeRepository: ShapeRepository,
    private val iconStyleRepository: IconStyleRepository,
) {
    /**
     * Nulls from the repository pass through as they are; this class adds no default.
     */
    val shapeOptions: Flow<List<ShapeOptionModel>?> = shapeRepository.shapeOptions
    val selectedShapeOption: Flow<ShapeOptionModel?> = shapeRepository.selectedShapeOption
    val iconStyleModels: Flow<List<IconStyleModel>> = iconStyleRepository.iconStyleModels
    val selectedIconStyle: Flow<IconStyle> = iconStyleRepository.selectedIconStyle
    val shouldShowAppLabels: Flow<Boolean?> = iconStyleRepository.shouldShowAppLabels

    /**
     * The key goes through as given, and the Boolean is the repository's own result, with no check
     * here.
     */
    suspend fun applyShape(key: String): Boolean = shapeRepository.applyShape(key)

    suspend fun applyIconStyle(style: IconStyle): Boolean = iconStyleRepository.setIconStyle(style)

    /**
     * The return type is inferred from setShouldShowAppLabels, unlike the two apply methods above,
     * which declare Boolean.
     */
    suspend fun applyShouldShowAppLabels(shouldShowAppLabels: Boolean) =
        iconStyleRepository.setShouldShowAppLabels(shouldShowAppLabels)
}
