package com.android.wallpaper.picker.preview.ui.fragment

import androidx.compose.animation.core.tween
import com.android.compose.animation.scene.TransitionBuilder

/**
 * The transition out of the small preview into a scene that is not a full preview: 0 to the apply
 * screen, 1 to the configure preview. Both run at the default length.
 */
class ScenePreviewTransition(private val classId: Int) : (TransitionBuilder) -> Unit {
    override fun invoke(builder: TransitionBuilder) {
        builder.spec = tween()
    }
}

/**
 * A transition that runs at the platform's animation lengths read through [fragment]: 0 to 7 into
 * the full previews (from the small preview, then from the configure preview), which take the
 * medium length; 8 and 9 the small previews' fade in the desktop and in the small preview, which
 * take the short one.
 */
class ScenePreviewTransitionWithFragment(
    private val classId: Int,
    private val fragment: WallpaperPreviewFragment,
) : (TransitionBuilder) -> Unit {
    override fun invoke(builder: TransitionBuilder) {
        val duration =
            if (classId < 8) android.R.integer.config_mediumAnimTime
            else android.R.integer.config_shortAnimTime
        builder.spec = tween(fragment.resources.getInteger(duration))
    }
}
