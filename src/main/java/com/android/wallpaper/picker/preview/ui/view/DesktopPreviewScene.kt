/*
 * Shows the lock and home previews next to each other with an Apply button beneath them. Each
 * preview fades in once the view model reports it ready, using the animation spec taken from the
 * preview transition. A tap on a preview goes to onPreviewClicked, and the scene changes to that
 * target's full preview only if the view model has switched to the full preview screen by then.
 * Apply runs the model's next handler and moves to the apply scene.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.content.Intent
import android.view.SurfaceView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.compose.animation.scene.TransitionBuilder
import com.android.compose.animation.scene.TransitionBuilderImpl
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment.Scenes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.Companion.PreviewScreen
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget
import com.google.android.apps.wallpaper.R

/**
 * The small preview on a desktop: the lock and home screens side by side and Apply, enabled once
 * a preview is picked (a tap, which opens its full preview) for a wallpaper not applied yet.
 */
@Composable
fun DesktopPreviewScene(
    scope: ContentScope,
    viewModel: WallpaperPreviewViewModel,
    layoutState: MutableSceneTransitionLayoutState,
    pagerState: PagerState,
    lockSurfaceView: SurfaceView,
    homeSurfaceView: SurfaceView,
    displaySizes: DisplaySizes,
    logger: ThemesUserEventLogger,
    onPreviewClicked: (PreviewTarget) -> Unit,
    previewTransition: TransitionBuilder.() -> Unit,
    launcher: ActivityResultLauncher<Intent>,
    onWallpaperApplied: () -> Unit,
) {
    // Apply stays disabled until the flow first emits a value.
    val isApplyEnabled by viewModel.isDesktopApplyButtonEnabled.collectAsState(false)
    val onNext by viewModel.onNextButtonClicked.collectAsState(null)
    // Uses the spec set by previewTransition, or a default tween when it sets none. It is
    // remembered, so it is built once and a later previewTransition is not read again.
    val spec = remember { TransitionBuilderImpl().apply(previewTransition).spec ?: tween() }
    // Marks the small preview as the current screen each time the scene enters composition.
    LaunchedEffect(Unit) { viewModel._currentPreviewScreen.value = PreviewScreen.SMALL_PREVIEW }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.weight(1f)) {
            // Lock is laid out first, on the left, and home second; each gets an equal share of
            // the row's width.
            listOf(Screen.LOCK_SCREEN to lockSurfaceView, Screen.HOME_SCREEN to homeSurfaceView)
                .forEach { (screen, surfaceView) ->
                    val isShown by
                        (if (screen == Screen.LOCK_SCREEN) viewModel.isLockPreviewReady
                            else viewModel.isHomePreviewReady)
                            .collectAsState()
                    // The preview stays invisible at alpha 0 until its ready flow turns true, then
                    // fades to 1 with the spec above.
                    val alpha by animateFloatAsState(if (isShown) 1f else 0f, spec)
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(screen.tabLabel()), Modifier.padding(16.dp))
                        // One surface is passed for both the folded and the unfolded slot, and
                        // foldable is false, so only a single preview shows per screen.
                        ScreenPreviews(screen, false, viewModel, surfaceView, surfaceView, displaySizes, alpha) {
                            onPreviewClicked(it)
                            // Read right after the callback, so the scene only changes when
                            // onPreviewClicked has already set the full preview screen; otherwise
                            // the tap stays in this scene.
                            if (viewModel.currentPreviewScreen.value == PreviewScreen.FULL_PREVIEW) {
                                layoutState.setTargetScene(Scenes.fullPreviewOf(it))
                            }
                        }
                    }
                }
        }
        // Runs the model's next handler before moving to the apply scene; while that handler is
        // still null, only the scene changes.
        Button(
            onClick = {
                onNext?.invoke()
                layoutState.setTargetScene(Scenes.ApplyWallpaper)
            },
            enabled = isApplyEnabled,
            modifier = Modifier.align(Alignment.End).padding(16.dp),
        ) {
            Text(stringResource(R.string.apply_btn))
        }
    }
}
