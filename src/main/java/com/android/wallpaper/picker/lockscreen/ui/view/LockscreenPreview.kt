/*
 * Renders a lockscreen preview: a full-size container that, once a LockscreenPreviewBinding binding exists,
 * hosts its surface view and covers it with a shade until the binding reports it is ready. The
 * shade collects the binding's readiness and low-resolution bitmap flows. It shows the bitmap
 * blurred while waiting, then fades away. LockscreenPreview supplies the non-null binding that
 * PreviewShade requires.
 */
package com.android.wallpaper.picker.lockscreen.ui.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel

@Composable
fun LockscreenPreview(
    model: LockscreenCarouselModel,
    binding: LockscreenPreviewBinding?,
    modifier: Modifier = Modifier,
) {
    // Draw preview container.
    Box(
        modifier =
            modifier.fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surfaceContainer, shape = RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // With a null binding only the empty colored container is drawn, so neither the surface
        // view nor the shade is composed.
        if (binding != null) {
            // Draw surface view. Keyed on the binding, so a new binding's surface view replaces
            // the last one.
            key(binding) {
                AndroidView(
                    factory = { binding.surfaceView },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // Draw preview shade for the lockscreen preview.
            // The preview should be ready when the preview shade is completely faded out.
            PreviewShade(model = model, binding)
        }
    }
}

@Composable
fun PreviewShade(model: LockscreenCarouselModel, binding: LockscreenPreviewBinding) {
    // Both flows are collected only while the lifecycle is at least started, so updates pause when
    // the host is stopped.
    val isReady by binding.isReady.collectAsStateWithLifecycle()
    val lowResBitmap by binding.lowResBitmap.collectAsStateWithLifecycle()
    val alpha by
        animateFloatAsState(
            targetValue = if (isReady) 0f else 1f,
            animationSpec =
                if (!isReady) {
                    // Turning not ready snaps straight to full opacity, so the shade covers the
                    // surface at once instead of fading in.
                    snap()
                } else {
                    // Becoming ready animates alpha from 1 to 0 over 300 ms, gradually revealing
                    // the surface view underneath.
                    tween(
                        durationMillis = 300,
                    )
                },
            label =
                "LockscreenPreviewShadeAlpha", // shows up in animation preview tool in android
                                               // studio
        )
    // When alpha reaches exactly 0 the shade leaves composition entirely and stops drawing over
    // the surface view.
    if (alpha > 0) {
        // Draw preview container.
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .alpha(alpha)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        shape = RectangleShape,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Until a bitmap is emitted, the shade shows only the surface container color.
            lowResBitmap?.let {
                // The 50 dp blur on both axes softens the low-resolution bitmap, which is
                // stretched to fill the preview.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = model.wallpaperModel.commonWallpaperData.title,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .blur(radiusX = 50.dp, radiusY = 50.dp),
                )
            }
        }
    }
}
