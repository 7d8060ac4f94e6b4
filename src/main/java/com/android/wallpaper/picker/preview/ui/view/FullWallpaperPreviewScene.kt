/*
 * Fills the screen with the wallpaper preview for one target at the given display size, drawn on a
 * SurfaceView that lives as long as the scene. Once the live wallpaper engine connects, the
 * callback hands onPreviewTarget a handler that forwards touch events to the engine. The touch
 * filter reads the current handler from touchEventFlow, so touches reach the engine only after a
 * handler has been published there. The check button runs the crop handler and back runs the
 * cancel-crop handler, and both then return to the small preview.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.graphics.Point
import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.preview.ui.fragment.SceneTouchEvent
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment.Scenes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The wallpaper on the whole screen of [target], at [displaySize]. The check keeps the crop and
 * back drops it; both return to the small preview. A live wallpaper's engine is handed to
 * [onPreviewTarget], which sets where the touches on the preview go: [touchEventFlow].
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FullWallpaperPreviewScene(
    scope: ContentScope,
    viewModel: WallpaperPreviewViewModel,
    target: PreviewTarget,
    layoutState: MutableSceneTransitionLayoutState,
    displaySize: Point,
    onPreviewTarget: (PreviewTarget, (SceneTouchEvent?) -> Unit) -> Unit,
    touchEventFlow: StateFlow<((SceneTouchEvent?) -> Unit)?>,
) {
    val context = LocalContext.current
    // Remembered so that recomposition keeps the same surface and the connected engine stays
    // attached to it.
    val surfaceView = remember { SurfaceView(context) }
    val wallpaper by viewModel.wallpaper.collectAsState()
    // The low-resolution bitmap is passed to the surface as its placeholder image.
    val placeholder by viewModel.staticWallpaperPreviewViewModel.lowResBitmap.collectAsState()
    val onCrop by viewModel.onCropButtonClick.collectAsState(null)
    val onCancelCrop by viewModel.onCancelCrop.collectAsState(null)
    val onTouchEvent by touchEventFlow.collectAsState()
    // Back cancels the crop before leaving; if the handler has not been emitted yet, it only
    // leaves.
    BackHandler {
        onCancelCrop?.invoke()
        layoutState.setTargetScene(Scenes.SmallPreview)
    }
    Box(Modifier.fillMaxSize()) {
        WallpaperPreviewSurface(
            surfaceView,
            wallpaper,
            placeholder,
            displaySize,
            viewModel.liveWallpaperConnectionUtils,
            null,
            Modifier.align(Alignment.Center).pointerInteropFilter {
                onTouchEvent?.invoke(SceneTouchEvent(it))
                onTouchEvent != null
            },
        ) { engine ->
            onPreviewTarget(target) { event -> event?.let { engine.dispatchPointer(it.motionEvent) } }
        }
        // Confirms the crop with the model's handler first, then goes back to the small preview,
        // the same destination as back.
        FilledIconButton(
            onClick = {
                onCrop?.invoke()
                layoutState.setTargetScene(Scenes.SmallPreview)
            },
            modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
        ) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_check_wallpaper),
                stringResource(R.string.full_preview_check_button_description),
                Modifier.size(24.dp),
            )
        }
    }
}
