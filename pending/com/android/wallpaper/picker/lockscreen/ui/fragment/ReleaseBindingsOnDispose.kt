package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.wallpaper.picker.lockscreen.ui.binder.PreviewBinding

/** Clean up all bindings once done. */
private class ReleaseBindingsOnDispose(
    private val bindings: SnapshotStateMap<*, PreviewBinding>,
    private val editingBinding: State<PreviewBinding?>,
) : DisposableEffectResult {
    override fun dispose() {
        bindings.values.forEach { binding -> binding.release() }
        // Cleared so the released bindings can no longer be reached through the map.
        bindings.clear()
        // The editing binding is not in the map, so it is released on its own; its state still
        // holds it.
        editingBinding.value?.release()
    }
}
