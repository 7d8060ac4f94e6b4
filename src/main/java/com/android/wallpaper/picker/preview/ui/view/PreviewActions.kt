package com.android.wallpaper.picker.preview.ui.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.picker.ImageEffectPreviewFragment
import com.android.wallpaper.picker.ImagePreviewFragment
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.effects.CinematicEffectsController

/**
 * The actions on the wallpaper in preview: Download of a downloadable wallpaper, which then shows
 * as the live wallpaper it is, and Effects of a photo when cinematic effects are available.
 */
@Composable
fun PreviewActions(
    viewModel: WallpaperPreviewViewModel,
    launcher: ActivityResultLauncher<Intent>,
    onWallpaperApplied: () -> Unit,
) {
    val context = LocalContext.current
    val actions = viewModel.previewActionsViewModel
    val wallpaper by viewModel.wallpaper.collectAsState()
    val isDownloadVisible by actions.isDownloadVisible.collectAsState(false)
    val isDownloading by actions.isDownloading.collectAsState(false)
    val isCinematicAvailable = remember { CinematicEffectsController.isCinematicAvailable(context) }
    val photo = (wallpaper as? StaticWallpaperModel)?.imageWallpaperData
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isDownloadVisible) {
            OutlinedButton(onClick = { actions.downloadWallpaper { viewModel.setWallpaper(it) } }) {
                Text(stringResource(R.string.cinematic_download_button))
            }
        }
        if (isDownloading) CircularProgressIndicator(Modifier.size(24.dp))
        if (photo != null && isCinematicAvailable) {
            OutlinedButton(
                onClick = {
                    // The effect screen previews the photo in place of this one; back returns.
                    val fragment =
                        ImageEffectPreviewFragment().apply {
                            arguments =
                                Bundle().apply {
                                    putParcelable(
                                        ImagePreviewFragment.ARG_WALLPAPER,
                                        ImageWallpaperInfo(photo.uri),
                                    )
                                }
                        }
                    (context as FragmentActivity)
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(android.R.id.content, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            ) {
                Text(stringResource(R.string.cinematic_effect_button))
            }
        }
    }
}
