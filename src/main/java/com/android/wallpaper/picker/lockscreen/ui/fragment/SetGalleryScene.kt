/*
 * A suspending wrapper with a single step: it hands the shared Scenes.Gallery key to the layout
 * state, like the edit variant.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutState

/**
 * Moves [sceneState] to [Scenes.Gallery].
 */
internal suspend fun SetGalleryScene(
    sceneState: MutableSceneTransitionLayoutState,
) {
    sceneState.setTargetScene(Scenes.Gallery)
}
