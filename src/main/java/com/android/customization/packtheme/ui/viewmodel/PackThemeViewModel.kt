package com.android.customization.packtheme.ui.viewmodel

import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.android.customization.packtheme.data.PackThemeData
import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The theme pack entries of the picker: the pack data, and the intents that open the pack app on
 * the pack in force or on the suggested one; null while there is no pack app to open.
 */
class PackThemeViewModel : ViewModel() {
    lateinit var interactor: GooglePackThemeInteractor
    lateinit var packThemeData: StateFlow<PackThemeData>
    lateinit var noAppErrorMessage: String

    val startPackThemeActivityIntent: Flow<Intent?> by lazy {
        packThemeData.map { packThemeIntent(it, suggested = false) }
    }

    val startSuggestedThemePackActivityIntent: Flow<Intent?> by lazy {
        packThemeData.map { packThemeIntent(it, suggested = true) }
    }

    companion object {
        const val EXTRA_NAVIGATION_ID = "navigation_id"

        private fun packThemeIntent(data: PackThemeData, suggested: Boolean): Intent? =
            if (!data.isEnabled || data.launchingPackageName.isEmpty() || data.launchingDetailActivityClass.isEmpty()) {
                null
            } else {
                val pack = if (suggested) data.suggestedChipThemePackInfo else data.currentThemePackInfo
                Intent()
                    .setComponent(ComponentName(data.launchingPackageName, data.launchingDetailActivityClass))
                    .putExtra(EXTRA_NAVIGATION_ID, pack.launchingNavigationId)
            }
    }
}
