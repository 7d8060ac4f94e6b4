/*
 * Acts as a one-argument callback that swaps the wallpaper in the preset being edited. It builds a
 * new carousel model that copies the preset's id, element key, active flag and layout info,
 * releases the current editing binding, binds a fresh preview on the root view from the new model,
 * then stores the new binding and model in the two mutable states.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.runtime.MutableState
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinder
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import kotlinx.coroutines.CoroutineScope

/**
 * Replaces the wallpaper of the preset being edited and rebinds its preview,
 * releasing the previous editing binding.
 */
class UpdatePreviewWallpaper(private val context: Context, private val rootView: View, private val displaySize: Point, private val fragment: LockscreenCustomizationFragment, private val scope: CoroutineScope, private val editingPreset: MutableState<LockscreenCarouselModel?>, private val editingBinding: MutableState<LockscreenPreviewBinding?>) : (Any?) -> Unit {

    override fun invoke(wallpaper: Any?) {
        val preset = editingPreset.value
        // With no preset under edit the wallpaper argument is ignored and neither state changes.
        if (preset != null) {
            val updated = LockscreenCarouselModel(
                preset.id,
                preset.moveableElementKey,
                preset.isActive,
                preset.freeformLayoutInfo,
                wallpaper as WallpaperModel
            )
            val binding = editingBinding.value
            // A null editing binding is skipped and binding proceeds.
            binding?.release()
            editingBinding.value = LockscreenPreviewBinder.bind(
                    context,
                    rootView,
                    updated,
                    displaySize,
                    fragment.liveWallpaperConnectionUtils,
                    scope,
                )
            // The model is stored last, after the binding built from it.
            editingPreset.value = updated
        }
    }
}
