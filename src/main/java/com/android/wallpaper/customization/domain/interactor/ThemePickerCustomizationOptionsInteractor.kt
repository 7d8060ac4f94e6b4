package com.android.wallpaper.customization.domain.interactor

import com.android.wallpaper.customization.data.repository.ThemePickerCustomizationOptionsRepository
import kotlinx.coroutines.flow.Flow

class ThemePickerCustomizationOptionsInteractor(repository: ThemePickerCustomizationOptionsRepository) {
    /** Whether the options show their "new" label: until the user has chosen any of them. */
    val showNewLabelOptions: Flow<Boolean> = repository.showNewLabelOptions
}
