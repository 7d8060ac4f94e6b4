package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.MutableState
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindReleaseAction(
    val scope: CoroutineScope,
    val state: MutableState<LockscreenPreviewBinding?>,
    val state1: MutableState<LockscreenCarouselModel?>,
    val state2: MutableState<LockscreenCarouselModel?>,
    val impl: MutableSceneTransitionLayoutState,
) : () -> Unit {
    override fun invoke() {
        // The held binder is released before its reference is cleared, so it is not left running
        // without an owner.
        state.value?.release()
        state.value = null
        // For example, if state1 holds model A, state2 becomes A. Both state writes happen before
        // the job is launched.
        state2.value = state1.value
        scope.launch(block = BindReleaseJob(impl))
    }
}
