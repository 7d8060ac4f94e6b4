/*
 * Discards an in-progress edit when invoked as a no-argument function: it releases and clears the
 * binding held for editing, resets editedModel to the page's current model, then launches
 * BindReleaseJob on the given scope with the transition layout state.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.MutableState
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindReleaseAction(
    val scope: CoroutineScope,
    val editingBinding: MutableState<LockscreenPreviewBinding?>,
    val pageModel: MutableState<LockscreenCarouselModel?>,
    val editedModel: MutableState<LockscreenCarouselModel?>,
    val impl: MutableSceneTransitionLayoutState,
) : () -> Unit {
    override fun invoke() {
        editingBinding.value?.release()
        // Once cleared, EditSceneLambda falls back to the map's binding for the model's id.
        editingBinding.value = null
        // For example, if pageModel holds model A, editedModel becomes A. Both state writes happen
        // before the job is launched.
        editedModel.value = pageModel.value
        scope.launch(block = BindReleaseJob(impl))
    }
}
