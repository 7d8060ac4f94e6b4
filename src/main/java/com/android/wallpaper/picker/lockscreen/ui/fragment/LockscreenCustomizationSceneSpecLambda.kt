/*
 * Defines scene transitions: classId 0 registers Full to Gallery and Gallery to Edit, each with a
 * new instance whose job is to set that transition's spec.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.animation.core.tween
import com.android.compose.animation.scene.SceneTransitionsBuilder
import com.android.compose.animation.scene.TransitionBuilderImpl

internal class LockscreenCustomizationSceneSpecLambda(
    @JvmField val classId: Byte    // 0 builds the scene transitions; 1 and 2 set a transition's spec
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        if (classId.toInt() != 0) {
            val it = receiver as TransitionBuilderImpl
            // A tween of 350 milliseconds with its default easing, the same for both registered
            // transitions.
            it.spec = tween(350)
        } else {
            val builder = receiver as SceneTransitionsBuilder
            val fullScene = Scenes.Full
            builder.from(fullScene, Scenes.Gallery, LockscreenCustomizationSceneSpecLambda(1))
            val galleryScene = Scenes.Gallery
            builder.from(galleryScene, Scenes.Edit, LockscreenCustomizationSceneSpecLambda(2))
        }
    }
}
