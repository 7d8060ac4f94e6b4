/*
 * Captures every argument PhotosSection needs and replays them when composed, which lets the
 * photos section be passed wherever a composable () -> Unit is expected.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.category.ui.viewmodel.PhotosViewModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider

/**
 * Displays the photos section.
 */
class PhotosSectionContent(
    private val model: PhotosViewModel,
    private val googleBannerProvider: GoogleBannerProvider,
    private val curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    private val userEventLogger: ThemesUserEventLogger,
    private val onSignInBannerDismissed: (Boolean) -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All six values are forwarded unchanged, so PhotosSection decides how the banner is shown
        // and when onSignInBannerDismissed is called with its Boolean.
        PhotosSection(
            model = model,
            googleBannerProvider = googleBannerProvider,
            curatedPhotosTimeUtil = curatedPhotosTimeUtil,
            userEventLogger = userEventLogger,
            onSignInBannerDismissed =
                onSignInBannerDismissed,
            modifier = modifier
        )
    }
}
