/*
 * A suspending wrapper with a single step: it hands the shared Scenes.Edit key to the layout
 * state.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutState

/**
 * Moves [sceneState] to [Scenes.Edit].
 */
internal suspend fun SetEditScene(
    sceneState: MutableSceneTransitionLayoutState,
) {
    sceneState.setTargetScene(Scenes.Edit)
}
