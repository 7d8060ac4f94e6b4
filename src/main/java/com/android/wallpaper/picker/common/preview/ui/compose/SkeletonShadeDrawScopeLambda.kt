/*
 * Provides one shared draw callback that ignores its DrawScope, position and color, so using it
 * anywhere draws nothing at all.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private object SkeletonShadeDrawScopeLambda : (DrawScope, Offset, `Color`) -> Unit {
    operator override fun invoke(drawScope: DrawScope, position: Offset, color: `Color`) {
        // Intentionally draws nothing.
    }
}
