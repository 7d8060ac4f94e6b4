package com.android.customization.picker.icon.ui.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.ui.viewmodel.ShapeIconViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import kotlinx.coroutines.DisposableHandle

/** Binds the views of the app icon styles that the app icons sheet offers. */
interface IconStyleViewUtil {
    /** Shows the style's icon in an option of the style list; the handle stops its colour updates. */
    fun bindIconOptionView(
        view: View,
        model: IconStyleModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        isFloatingSheetActive: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle?

    /** Spaces the style list, with a divider after the last style of the first group. */
    fun bindListDivider(options: List<OptionItemViewModel2<IconStyleModel>>, list: RecyclerView, iconHeight: Int?)

    /** Shows an icon of the style in the shape, as the App icons entry's icon. */
    fun bindShapeIconPreview(
        iconOptionView: View,
        iconStyleModel: IconStyleModel?,
        shapeIconViewModel: ShapeIconViewModel?,
        colorUpdateViewModel: ColorUpdateViewModel,
        onColorOnSurfaceUpdated: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle

    /** What tapping the style's option does besides selecting it; null for nothing. */
    fun IconStyle.getOnClick(): (() -> Unit)?
}
