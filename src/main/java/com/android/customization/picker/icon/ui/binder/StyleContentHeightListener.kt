/*
 * Captures the style tab's content and icon heights after layout, publishes them to shared flows,
 * and fixes the content at its measured height.
 */
package com.android.customization.picker.icon.ui.binder

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.flow.MutableStateFlow

class StyleContentHeightListener : ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var styleContent: View
    lateinit var styleIcon: View
    lateinit var styleIconHeight: MutableStateFlow<Int?>
    lateinit var floatingSheetHeights: MutableStateFlow<FloatingSheetHeightsViewModel>
    override fun onGlobalLayout() {
        // Published on every layout pass, before the zero and unchanged checks, so the icon height
        // updates even while the content height is unknown.
        styleIconHeight.value = styleIcon.height
        if (styleContent.height == 0) return
        if (
            floatingSheetHeights.value.styleContentHeight != null &&
                floatingSheetHeights.value.styleContentHeight == styleContent.height
        ) {
            return
        }
        floatingSheetHeights.value =
            floatingSheetHeights.value.copy(styleContentHeight = styleContent.height)
        // Pins layoutParams.height to the measured pixels, so later layouts keep that size.
        styleContent.let { view ->
            view.layoutParams =
                view.layoutParams.apply { height = styleContent.height }
        }
        styleContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
