package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutStateImpl

/**
 * Moves [sceneState] to [Scenes.Edit].
 */
private suspend fun SetEditScene(
    sceneState: MutableSceneTransitionLayoutStateImpl,
) {
    // Requests the move without checking the current scene.
    sceneState.setTargetScene(Scenes.Edit)
}
