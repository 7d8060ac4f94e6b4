/*
 * Shows a full-size lockscreen preview in a movable scene element, sized to the previewed screen's
 * aspect ratio and clipped to a rounded shape that matches the screen's corners.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.android.compose.animation.scene.ContentScope
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.util.PreviewScreenUtil
import com.android.wallpaper.picker.lockscreen.ui.view.LockscreenPreview

@Composable
fun ContentScope.LockscreenFullScene(
    model: LockscreenCarouselModel,
    binder: LockscreenPreviewBinding?,
) {
    // With no display type, the current internal display (or else the largest) is measured; e.g. a
    // 100px corner on a 1080px smaller side gives 9 percent.
    val (aspectRatio, cornerRadiusPercent) =
        PreviewScreenUtil.rememberScreenAspectRatioAndCornerRadiusPercent()

    // Putting aspectRatio before fillMaxSize keeps the screen's proportions rather than stretching
    // to the parent.
    MovableElement(
        key = model.moveableElementKey,
        modifier = Modifier.aspectRatio(aspectRatio).fillMaxSize(),
    ) {
        content {
            // The Int overload treats the radius as a percentage of the smaller side.
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(cornerRadiusPercent),
            ) {
                LockscreenPreview(
                    model = model,
                    binding = binder,
                )
            }
        }
    }
}
