/*
 * Holds the state of one category's wallpaper screen and turns the category's data into grid
 * content. CategoryWallpapersViewModel keeps mutable flows for the rotation dialog, rotation
 * loading, network preference and applying state, each paired with a read-only view.
 * CategoryWallpapersContentViewModelTransform builds the content from five inputs and gives it
 * callbacks that write those flows back. Thumbnail clicks send the wallpaper into the preview
 * channel from viewModelScope. The rotation callback runs startRotation, which holds the loading
 * flag up and closes the dialog when it is done.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

import android.app.job.JobInfo
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the screen of one category's wallpapers: its grid content, the rotation
 * dialog's state and the wallpaper picked for preview. [CategoryWallpapersViewModel_Factory] sets
 * every field.
 */
class CategoryWallpapersViewModel : ViewModel() {
    lateinit var categoryWallpapersInteractor: DefaultCategoryWallpapersInteractor
    lateinit var persistentWallpaperModelRepository: PersistentWallpaperModelRepository
    lateinit var wallpaperAppliedStatusChecker: WallpaperAppliedStatusChecker
    lateinit var baseFlags: Flags
    lateinit var directSetWallpaperUtils: GoogleDirectSetWallpaperUtils
    lateinit var context: Context
    var launchSource: String? = null
    lateinit var isConnectionObtained: Flow<Boolean>

    /**
     * Thumbnail clicks send the picked wallpaper here, each send in its own viewModelScope
     * coroutine.
     */
    lateinit var _navigateToPreview: Channel<WallpaperModel>
    /** The wallpaper the user picked, to be previewed. */
    lateinit var navigateToPreview: Flow<WallpaperModel>
    /**
     * Set by onShowRotationDialog, cleared by onCancelRotationDialog and at the end of every
     * startRotation.
     */
    lateinit var _showRotationDialog: MutableStateFlow<Boolean>
    lateinit var showRotationDialog: StateFlow<Boolean>
    /**
     * True only while startRotation runs; the screen disables the dialog's options meanwhile.
     */
    lateinit var _isRotationLoading: MutableStateFlow<Boolean>
    lateinit var isRotationLoading: StateFlow<Boolean>
    /**
     * A JobInfo network type flipped by onNetworkPreferences: ANY becomes UNMETERED, and UNMETERED
     * or any other value becomes ANY.
     */
    lateinit var _networkPreference: MutableStateFlow<Int>
    lateinit var networkPreference: StateFlow<Int>
    lateinit var categoryWallpapersContentViewModel: Flow<CategoryWallpapersContentViewModel>
    lateinit var categoryWallpapersIsLoading: StateFlow<Boolean>
    /**
     * The screen shows a progress dialog while this is true.
     */
    lateinit var _isWallpaperApplying: MutableStateFlow<Boolean>
    lateinit var isWallpaperApplying: StateFlow<Boolean>

    /** Starts the rotation of the category, with the network preference the dialog holds. */
    suspend fun startRotation() {
        _isRotationLoading.value = true
        try {
            // The interactor's result is not read; the dialog closes either way.
            categoryWallpapersInteractor.startRotation(_networkPreference.value)
        } finally {
            _isRotationLoading.value = false
            _showRotationDialog.value = false
        }
    }
}

/**
 * Builds the grid content from the category's wallpapers, its title, whether it rotates and the
 * ids of the wallpapers on the home and lock screens (a change of either rechecks which
 * wallpapers are applied).
 */
class CategoryWallpapersContentViewModelTransform(private val model: CategoryWallpapersViewModel) :
    suspend (List<WallpaperModel>, String, Boolean, String?, String?) -> CategoryWallpapersContentViewModel {
    /**
     * Makes one thumbnail item per wallpaper, in the list's order, with no header items and no
     * collapsible section. Each call for a new set of inputs builds fresh onClick lambdas, so the
     * new items compare unequal to the old ones.
     */
    override suspend fun invoke(
        wallpapers: List<WallpaperModel>,
        title: String,
        rotationEnabled: Boolean,
        homeWallpaperId: String?,
        lockWallpaperId: String?,
    ): CategoryWallpapersContentViewModel =
        CategoryWallpapersContentViewModel(
            rotationEnabled = rotationEnabled,
            title = title,
            wallpaperItems =
                wallpapers.map { wallpaper ->
                    val common = wallpaper.commonWallpaperData
                    // The title doubles as the content description. Only a static wallpaper with
                    // downloadable data is marked downloadable; every other kind is not.
                    ThumbnailsViewModelCategory(
                        thumbnailAsset = common.thumbAsset,
                        title = common.title,
                        contentDescription = common.title,
                        isApplied = model.wallpaperAppliedStatusChecker.isApplied(wallpaper),
                        isDownloadable =
                            (wallpaper as? WallpaperModel.StaticWallpaperModel)
                                ?.downloadableWallpaperData != null,
                        onClick = {
                            model.viewModelScope.launch { model._navigateToPreview.send(wallpaper) }
                        },
                    )
                },
            isCollapsableSectionUi = false,
            startRotation = { model.startRotation() },
            onShowRotationDialog = { model._showRotationDialog.value = it },
            onCancelRotationDialog = { model._showRotationDialog.value = false },
            // The network the rotation job requires: Wi-Fi only (unmetered) or any.
            onNetworkPreferences = {
                model._networkPreference.value =
                    if (model._networkPreference.value == JobInfo.NETWORK_TYPE_ANY) {
                        // For example, ANY before the tap gives UNMETERED, and a second tap gives
                        // ANY again.
                        JobInfo.NETWORK_TYPE_UNMETERED
                    } else {
                        JobInfo.NETWORK_TYPE_ANY
                    }
            },
        )
}
