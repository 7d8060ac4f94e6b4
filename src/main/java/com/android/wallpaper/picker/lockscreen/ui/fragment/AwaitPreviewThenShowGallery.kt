package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.MutableState
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * If the scene has not yet transitioned away from [Scenes.Full], delays the transition to gallery by
 * [com.android.wallpaper.picker.lockscreen.ui.fragment.LockscreenCustomizationFragment.LOCKSCREEN_PREVIEW_DELAY]
 * after [com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding.isReady] resolves.
 */
internal suspend fun awaitPreviewThenShowGallery(
    sceneState: MutableSceneTransitionLayoutState,
    initialBinding: LockscreenPreviewBinding?,
    hasTransitionedFromFull: MutableState<Boolean>,
) {
    // Runs at most once: returns if the flag is already set or the scene has left Full.
    if (hasTransitionedFromFull.value || sceneState.currentScene != Scenes.Full) return
    // First preview's binding *must* exist before we transition to gallery scene.
    val firstBinding = initialBinding ?: return
    // Suspends until isReady first emits true; if it never does, the gallery is never shown.
    firstBinding.isReady.first { it }
    delay(LockscreenCustomizationFragment.LOCKSCREEN_PREVIEW_DELAY)
    // Set before the transition, so any later call returns early instead of repeating it.
    hasTransitionedFromFull.value = true
    sceneState.setTargetScene(Scenes.Gallery)
}
