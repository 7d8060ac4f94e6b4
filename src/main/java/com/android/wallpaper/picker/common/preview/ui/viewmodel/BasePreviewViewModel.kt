package com.android.wallpaper.picker.common.preview.ui.viewmodel

import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.domain.interactor.BasePreviewInteractor
import com.android.wallpaper.picker.common.preview.domain.interactor.WallpapersModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The previews of the lock and home screens: the wallpapers set on them and their images. */
class BasePreviewViewModel(
    staticPreviewViewModelFactory: StaticPreviewViewModel.Factory,
    interactor: BasePreviewInteractor,
    viewModelScope: CoroutineScope,
) {
    val wallpapers: Flow<WallpapersModel?> = interactor.wallpapers
    val staticHomeWallpaperPreviewViewModel =
        staticPreviewViewModelFactory.create(Screen.HOME_SCREEN, viewModelScope)
    val staticLockWallpaperPreviewViewModel =
        staticPreviewViewModelFactory.create(Screen.LOCK_SCREEN, viewModelScope)
    /** Nothing records the desktop edit tooltip as shown, so it shows on each visit. */
    val hasHomepagePreviewTooltipBeenShown: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Builds the view model in the scope of the view model that holds it. */
    interface Factory {
        fun create(viewModelScope: CoroutineScope): BasePreviewViewModel
    }
}
