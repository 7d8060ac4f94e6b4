package com.google.android.apps.wallpaper.category.interactor

import com.android.customization.packtheme.data.PackThemeData
import com.google.android.apps.wallpaper.category.data.repository.GooglePackThemeRepository
import kotlinx.coroutines.flow.StateFlow

/** Exposes the theme pack data of the customization bundle to the theme picker. */
class GooglePackThemeInteractor {
    lateinit var packThemeRepository: GooglePackThemeRepository
    lateinit var packThemeData: StateFlow<PackThemeData>
    /** Shown when the app that applies theme packs is not installed. */
    lateinit var noAppErrorMessage: String
}
