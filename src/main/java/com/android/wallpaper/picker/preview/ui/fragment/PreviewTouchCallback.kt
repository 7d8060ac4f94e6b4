package com.android.wallpaper.picker.preview.ui.fragment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.preview.ui.view.settingsIntent
import com.android.wallpaper.picker.preview.ui.viewmodel.FullPreviewConfigViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.Companion.PreviewScreen
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget

/**
 * A tap on the small preview of a target. A creative wallpaper is edited on its own settings
 * screen, whose result [launcher] hands back to the preview; any other wallpaper gets the full
 * preview of the target. On the desktop (0) the tap also picks the preview to apply; 1 is the
 * small preview's.
 */
class PreviewTouchCallback(
    private val classId: Int,
    private val fragment: WallpaperPreviewFragment,
    private val launcher: ActivityResultLauncher<Intent>,
) : (PreviewTarget) -> Unit {
    override fun invoke(target: PreviewTarget) {
        val viewModel = fragment.wallpaperPreviewViewModel
        val wallpaper = viewModel.wallpaper.value as? LiveWallpaperModel
        val settingsIntent = wallpaper?.takeIf { it.creativeWallpaperData != null }?.settingsIntent()
        if (settingsIntent != null) {
            launcher.launch(settingsIntent)
            return
        }
        if (classId == 0) viewModel._hasClickedOnSmallPreview.value = true
        viewModel._fullPreviewConfigViewModel.value = FullPreviewConfigViewModel(target.screen)
        viewModel._currentPreviewScreen.value = PreviewScreen.FULL_PREVIEW
    }
}
