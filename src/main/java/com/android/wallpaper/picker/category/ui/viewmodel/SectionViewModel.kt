package com.android.wallpaper.picker.category.ui.viewmodel

import android.app.PendingIntent

/** A section of the categories grid: its tiles, laid across [columnCount] columns. */
open class SectionViewModel(val tileViewModels: List<TileViewModel>, val columnCount: Int)

/**
 * The section of the user's photos. While the Photos app wants the user to sign in, and the user
 * has not dismissed it, the section shows the sign-in banner with the intent that signs in.
 */
class PhotosViewModel(
    tileViewModels: List<TileViewModel>,
    val showSignInBanner: Boolean,
    val pendingIntent: PendingIntent?,
    val onSectionClicked: (() -> Unit)?,
) : SectionViewModel(tileViewModels, tileViewModels.size)
