/*
 * Acts as the result of a Compose DisposableEffect: on dispose, each binding in the map is
 * released, the map emptied, then the separate editing binding released.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding

/** Clean up all bindings once done. */
internal class ReleaseBindingsOnDispose(
    private val bindings: SnapshotStateMap<*, LockscreenPreviewBinding>,
    private val editingBinding: State<LockscreenPreviewBinding?>,
) : DisposableEffectResult {
    override fun dispose() {
        bindings.values.forEach { binding -> binding.release() }
        // Clearing afterwards drops the released bindings from the map.
        bindings.clear()
        editingBinding.value?.release()
    }
}
