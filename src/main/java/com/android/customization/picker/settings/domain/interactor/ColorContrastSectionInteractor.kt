/*
 * Exposes the repository's contrast flow unchanged, so each collector gets its own listener.
 */
package com.android.customization.picker.settings.domain.interactor

import com.android.customization.picker.settings.data.repository.ColorContrastSectionRepository
import kotlinx.coroutines.flow.Flow

class ColorContrastSectionInteractor(
    colorContrastSectionRepository: ColorContrastSectionRepository,
) {
    val contrast: Flow<Float> = colorContrastSectionRepository.contrast
}
