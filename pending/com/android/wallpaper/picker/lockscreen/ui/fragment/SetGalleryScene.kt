package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutStateImpl

/**
 * Moves [sceneState] to [Scenes.Gallery].
 */
private suspend fun SetGalleryScene(
    sceneState: MutableSceneTransitionLayoutStateImpl,
) {
    // Unconditional, unlike awaitPreviewThenShowGallery, which checks the flag and the scene.
    sceneState.setTargetScene(Scenes.Gallery)
}
