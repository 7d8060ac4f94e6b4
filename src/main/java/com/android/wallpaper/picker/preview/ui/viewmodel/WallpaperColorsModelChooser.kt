/*
 * Picks the colors model to pass on: the given model when useModel is true, otherwise a Loaded
 * holding null. It never suspends and ignores continuation.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import com.android.wallpaper.picker.customization.shared.model.WallpaperColorsModel
import kotlin.coroutines.Continuation

class WallpaperColorsModelChooser : Function3<WallpaperColorsModel, Boolean, Continuation<Any?>, Any?> {
    override fun invoke(model: WallpaperColorsModel, useModel: Boolean, continuation: Continuation<Any?>): Any? {
        return if (useModel) model else WallpaperColorsModel.Loaded(null)
    }
}
