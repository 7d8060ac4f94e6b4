package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class LockscreenCustomizationDisposeLambda(
    @JvmField val bindings: SnapshotStateMap<String, LockscreenPreviewBinderBinding>,
    @JvmField val editingBinding: MutableState<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The scope argument is unused. The returned result runs when the effect leaves composition or
     * its keys change.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = lockscreenCustomizationOnDispose(bindings, editingBinding)
}
