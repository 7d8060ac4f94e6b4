/*
 * Lays out the apply step: a pager of screen previews, one checkbox row each for the home and lock
 * screens, then Cancel and Apply. Every value it shows and every click handler comes from flows on
 * the view model, collected as Compose state. Cancel and back both run the model's cancel handler
 * before switching to the small preview scene. Apply only runs the model's confirm handler; a
 * separate effect watches the progress flow and calls onWallpaperApplied once the progress has
 * shown and then hidden.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment.Scenes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.Companion.PreviewScreen
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * The screens to set the wallpaper on: the previews of the lock and home screens with their check
 * boxes, Cancel back to the small preview, and Apply. The progress dialog shows while the
 * wallpaper is set; then [onWallpaperApplied] closes the preview.
 */
@Composable
fun ApplyWallpaperScene(
    scope: ContentScope,
    isFoldable: Boolean,
    viewModel: WallpaperPreviewViewModel,
    layoutState: MutableSceneTransitionLayoutState,
    pagerState: PagerState,
    lockSurfaceView: SurfaceView,
    homeSurfaceView: SurfaceView,
    lockUnfoldedSurfaceView: SurfaceView,
    homeUnfoldedSurfaceView: SurfaceView,
    displaySizes: DisplaySizes,
    onWallpaperApplied: () -> Unit,
) {
    // Both checkboxes read as unchecked, and disabled stays false, until their flows first emit.
    val isHomeChecked by viewModel.isHomeCheckBoxChecked.collectAsState(false)
    val isLockChecked by viewModel.isLockCheckBoxChecked.collectAsState(false)
    // The handlers start as null, so a tap that lands before the flow emits does nothing.
    val onHomeChecked by viewModel.onHomeCheckBoxChecked.collectAsState(null)
    val onLockChecked by viewModel.onLockCheckBoxChecked.collectAsState(null)
    val isCheckBoxDisabled by viewModel.disableApplyWallpaperSelectionCheckBox.collectAsState(false)
    val isApplyEnabled by viewModel.isApplyButtonEnabled.collectAsState(false)
    val onCancel by viewModel.onCancelButtonClicked.collectAsState(null)
    val onApply by viewModel.setWallpaperDialogOnConfirmButtonClicked.collectAsState(null)
    val isApplying by viewModel.isSetWallpaperProgressBarVisible.collectAsState()
    // Shared by the Cancel button and the back gesture, so both leave the same way: the model's
    // cancel handler first, then the scene change.
    val cancel = {
        onCancel?.invoke()
        layoutState.setTargetScene(Scenes.SmallPreview)
    }
    // Runs once when the scene enters composition, so the model knows the apply screen is the one
    // in front.
    LaunchedEffect(Unit) { viewModel._currentPreviewScreen.value = PreviewScreen.APPLY_WALLPAPER }
    // A static wallpaper is set while the progress shows; the screen closes once it is set.
    LaunchedEffect(Unit) {
        // dropWhile skips values until the progress first becomes visible, and first then waits
        // for it to hide again. For false, false, true, true, false it returns on the last false,
        // so an initial false never counts as finished.
        viewModel.isSetWallpaperProgressBarVisible.dropWhile { !it }.first { !it }
        onWallpaperApplied()
    }
    BackHandler(onBack = cancel)
    Column(Modifier.fillMaxSize()) {
        // Each page takes its screen from smallPreviewTabs by index, so the pager's page count has
        // to match that list.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            val screen = viewModel.smallPreviewTabs[page]
            ScreenPreviews(
                screen,
                isFoldable,
                viewModel,
                if (screen == Screen.LOCK_SCREEN) lockSurfaceView else homeSurfaceView,
                if (screen == Screen.LOCK_SCREEN) lockUnfoldedSurfaceView else homeUnfoldedSurfaceView,
                displaySizes,
                1f,
                null,
            )
        }
        // Home comes first, then lock; each Triple pairs a screen with its checked value and its
        // toggle handler.
        listOf(
                Triple(Screen.HOME_SCREEN, isHomeChecked, onHomeChecked),
                Triple(Screen.LOCK_SCREEN, isLockChecked, onLockChecked),
            )
            .forEach { (screen, isChecked, onChecked) ->
                Row(
                    Modifier.toggleable(
                            value = isChecked,
                            enabled = !isCheckBoxDisabled,
                            role = Role.Checkbox,
                        ) {
                            // The whole row is the toggle target, which is why the Checkbox below
                            // passes a null onCheckedChange and takes no clicks of its own.
                            onChecked?.invoke()
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = isChecked, onCheckedChange = null, enabled = !isCheckBoxDisabled)
                    Text(stringResource(screen.tabLabel()))
                }
            }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            OutlinedButton(onClick = cancel) { Text(stringResource(R.string.cancel)) }
            // Apply only calls the model; closing the screen is left to the progress watcher
            // above.
            Button(onClick = { onApply?.invoke() }, enabled = isApplyEnabled) {
                Text(stringResource(R.string.apply_btn))
            }
        }
    }
    // Drawn after the column, so it sits over the scene for as long as the progress flow reports
    // true.
    if (isApplying) ApplyWallpaperProgressDialog()
}
