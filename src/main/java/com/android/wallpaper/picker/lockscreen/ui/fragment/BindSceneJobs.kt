package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import kotlinx.coroutines.CoroutineScope

/** Returns to the gallery once the editing binding is released. */
class BindReleaseJob(private val impl: MutableSceneTransitionLayoutState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetGalleryScene(impl)
}

/** Returns to the gallery once the editing binding has replaced the page's. */
class BindSwapJob(private val impl: MutableSceneTransitionLayoutState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SetGalleryScene(impl)
}
