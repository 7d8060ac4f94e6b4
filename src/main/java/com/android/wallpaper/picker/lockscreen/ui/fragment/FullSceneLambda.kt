/*
 * Composes the full-screen preview for the current model and passes it the binding stored in the
 * shared map under that model's id, which may be null. Nothing is drawn while the model is null.
 * Both fields must be set before Content runs.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.ContentScope
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenFullScene

class FullSceneLambda {
    lateinit var state: MutableState<LockscreenCarouselModel?>
    lateinit var map: SnapshotStateMap<String, LockscreenPreviewBinding>

    @Composable
    fun Content(contentScope: ContentScope) {
        val currentModel = state.value
        if (currentModel != null) {
            contentScope.LockscreenFullScene(
                model = currentModel,
                binder = map[currentModel.id],
            )
        }
    }
}
