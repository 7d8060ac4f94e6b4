/*
 * A closed set of grid item kinds: a wallpaper thumbnail with its labels, flags and click action,
 * and two levels of text header, so a `when` over it can cover every kind.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

import com.android.wallpaper.asset.Asset

/** An item of a category's wallpaper grid. */
sealed class CategoryWallpapersItemViewModel {
    /**
     * onClick is a constructor property, so it takes part in equals and hashCode, compared by
     * reference.
     */
    data class ThumbnailsViewModelCategory(
        val thumbnailAsset: Asset,
        val title: String?,
        val contentDescription: String?,
        val isApplied: Boolean,
        val isDownloadable: Boolean,
        val onClick: () -> Unit,
    ) : CategoryWallpapersItemViewModel()

    data class PrimaryHeaderViewModelCategory(val title: String) : CategoryWallpapersItemViewModel()

    data class SecondaryHeaderViewModelCategory(val title: String) : CategoryWallpapersItemViewModel()
}
