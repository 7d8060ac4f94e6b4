/*
 * Records a content view's measured height into the shared floating sheet heights flow once layout
 * gives it a nonzero new size, then stops listening.
 */
package com.android.customization.picker.icon.ui.binder

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.flow.MutableStateFlow

class ContentHeightListener(private val classId: Byte) : ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var content: View
    lateinit var floatingSheetHeights: MutableStateFlow<FloatingSheetHeightsViewModel>
    override fun onGlobalLayout() {
        // Id 0 stores the height as shapeContentHeight; any other id stores it as
        // labelContentHeight.
        when (classId) {
            0.toByte() -> {
                // A zero height means the view is not laid out yet, so the listener stays attached
                // for a later pass. An equal stored height also returns without detaching.
                // Example: stored null and height 240 gives 240, and the listener is removed.
                if (content.height == 0) return
                if (
                    floatingSheetHeights.value.shapeContentHeight != null &&
                        floatingSheetHeights.value.shapeContentHeight == content.height
                ) {
                    return
                }
                floatingSheetHeights.value =
                    floatingSheetHeights.value.copy(shapeContentHeight = content.height)
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                if (content.height == 0) return
                if (
                    floatingSheetHeights.value.labelContentHeight != null &&
                        floatingSheetHeights.value.labelContentHeight == content.height
                ) {
                    return
                }
                floatingSheetHeights.value =
                    floatingSheetHeights.value.copy(labelContentHeight = content.height)
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
