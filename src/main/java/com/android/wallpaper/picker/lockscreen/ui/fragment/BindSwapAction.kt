/*
 * Commits an edit when invoked. If both an edited model and a held binding exist, the binding is
 * stored in the shared map under the edited model's id, replaced bindings are released, and the
 * edited model becomes the page model. In every case the held binding is then cleared, editedModel
 * is synced to pageModel, and BindSwapJob is launched.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BindSwapAction(
    val map: SnapshotStateMap<String, LockscreenPreviewBinding>,
    val scope: CoroutineScope,
    val editedModel: MutableState<LockscreenCarouselModel?>,
    val editingBinding: MutableState<LockscreenPreviewBinding?>,
    val pageModel: MutableState<LockscreenCarouselModel?>,
    val impl: MutableSceneTransitionLayoutState,
) : () -> Unit {
    override fun invoke() {
        val oldModel = editedModel.value
        val manualBind = editingBinding.value

        if (oldModel != null && manualBind != null) {

            val underModel = pageModel.value

            // With a null page model the key is null, so removed is null and nothing is released.
            val removed = map.remove(underModel?.id)
            removed?.release()
            // If both models share an id, the removal above already emptied that slot and put
            // returns null.
            val overwritten = map.put(oldModel.id, manualBind)
            overwritten?.release()

            // For example, editing A over B stores A's held binder under A, releases B's binder,
            // and leaves both editedModel and pageModel as A.
            pageModel.value = oldModel
        }

        // This runs even when nothing was swapped, so a save without a held binding only resyncs
        // editedModel.
        editingBinding.value = null
        editedModel.value = pageModel.value

        scope.launch(block = BindSwapJob(impl))
    }
}
