/*
 * Wraps the icon style view util's option-binding call as a (View, IconStyleModel) function, so
 * each icon style item can be bound with one shared set of dependencies.
 */
package com.android.customization.picker.icon.ui.binder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel

class IconOptionBinder : (View, IconStyleModel) -> Any? {
    lateinit var util: IconStyleViewUtil
    lateinit var colorUpdateViewModel: ColorUpdateViewModel
    lateinit var isFloatingSheetActive: IsAppIconsSelected
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * All four lateinit fields must be set first; the result is whatever bindIconOptionView
     * returns.
     */
    override operator fun invoke(view: View, model: IconStyleModel): Any? {
        return util.bindIconOptionView(
            view = view,
            model = model,
            colorUpdateViewModel = colorUpdateViewModel,
            isFloatingSheetActive = isFloatingSheetActive,
            lifecycleOwner = lifecycleOwner,
        )
    }
}
