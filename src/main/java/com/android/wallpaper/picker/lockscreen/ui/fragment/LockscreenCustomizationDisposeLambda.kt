/*
 * Used as a DisposableEffect body: on start it returns a ReleaseBindingsOnDispose built from the
 * shared preview bindings and the editing binding, and Compose disposes that result when the
 * effect leaves composition.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding

internal class LockscreenCustomizationDisposeLambda(
    @JvmField val bindings: SnapshotStateMap<String, LockscreenPreviewBinding>,
    @JvmField val editingBinding: MutableState<LockscreenPreviewBinding?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The scope is unused; only the captured state feeds the result.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = ReleaseBindingsOnDispose(bindings, editingBinding)
}
