package com.android.wallpaper.picker.common.preview.ui.binder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.domain.interactor.WallpapersModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.data.WallpaperModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What a preview card shows and how it takes taps, for the card's screen. */
data class PreviewConfig(
    val wallpaper: WallpaperModel,
    val selectedPreviewScreen: Screen,
    val isPreviewClickable: Boolean,
    val hasHomepagePreviewTooltipBeenShown: Boolean,
)

/** The wallpaper set on [screen]. */
fun Flow<WallpapersModel>.mapToScreen(screen: Screen): Flow<WallpaperModel> = map {
    if (screen == Screen.HOME_SCREEN) it.homeWallpaper else it.lockWallpaper
}

/** A tap on the selected card opens the preview of its wallpaper on the selected screen. */
class PreviewLaunchClickListener(
    private val viewModel: CustomizationPickerViewModel2,
    private val onLaunchPreview: (screen: Screen, wallpaper: WallpaperModel) -> Unit,
    private val wallpaper: WallpaperModel,
) : View.OnClickListener {
    override fun onClick(view: View) = onLaunchPreview(viewModel.selectedPreviewScreen.value, wallpaper)
}

/** A tap on a card that is not selected selects its screen. */
class PreviewTransitionClickListener(
    private val onTransitionToScreen: (targetScreen: Screen) -> Unit,
    private val screen: Screen,
) : View.OnClickListener {
    override fun onClick(view: View) = onTransitionToScreen(screen)
}

/** The desktop edit tooltip over the selected card. */
val previewTooltipContent: @Composable () -> Unit = {
    `ComposableSingletons$BasePreviewBinderKt$$ExternalSyntheticLambda0`().invoke(currentComposer, 0)
}
