/*
 * Binds a switch's track tint to one of two colour sources, picked from its initial value. The
 * tint is updated through ColorUpdateBinder for lifecycleOwner, with isFloatingSheetActive passed
 * along, and the returned binding disposes that update handle.
 */
package com.android.wallpaper.customization.ui.binder

import android.content.res.ColorStateList
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.picker.customization.ui.binder.ColorUpdateBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.google.android.material.materialswitch.MaterialSwitch

/** Tints a switch's track in the picker's colours: the primary colour when on. */
object SwitchColorBinder {
    fun bind(
        view: MaterialSwitch,
        initialValue: Boolean,
        colorUpdateViewModel: ColorUpdateViewModel,
        isFloatingSheetActive: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): SwitchColorBinding {
        // The source is picked once, so toggling the switch later doesn't move it between the
        // primary and onSurfaceVariant sources.
        val color = if (initialValue) colorUpdateViewModel.colorPrimary else colorUpdateViewModel.colorOnSurfaceVariant
        val handle =
            ColorUpdateBinder.bind(lifecycleOwner, color, isFloatingSheetActive) {
                view.trackTintList = ColorStateList.valueOf(it)
            }
        return SwitchColorBinding { handle.dispose() }
    }
}

/** Stops a switch's colour updates. */
fun interface SwitchColorBinding {
    fun destroy()
}
