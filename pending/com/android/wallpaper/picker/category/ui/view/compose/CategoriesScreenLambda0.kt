/*
 * Runs one of several small actions for the categories screen, chosen by the selector fixed at
 * construction: building full-size views from a Context, setting semantics on a
 * SemanticsPropertyReceiver, or clearing a slideshow. Each branch casts the argument to the type
 * it needs, so an argument of the wrong type throws ClassCastException.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.android.wallpaper.picker.customization.ui.view.ImageSlideshowView

/** Small lambdas of the categories screen that share one class; [classId] selects the behaviour. */
class CategoriesScreenLambda0(private val classId: Byte) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? =
        when (classId.toInt()) {
            0 -> {
                // Selector 0 builds an ImageSlideshowView that fills its parent and is hidden from
                // accessibility services, and returns it.
                val slideShow = ImageSlideshowView(arg as Context)
                slideShow.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                slideShow.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                slideShow
            }
            1 -> {
                (arg as SemanticsPropertyReceiver).testTagsAsResourceId = true
                Unit
            }
            2 -> {
                (arg as ImageSlideshowView).setImageResources(emptyList(), false)
                Unit
            }
            3,
            4 -> {
                (arg as SemanticsPropertyReceiver).heading()
                Unit
            }
            else -> {
                // Any selector outside 0 to 4, such as 5 or -1, lands here and returns a
                // center-cropped ImageView that fills its parent.
                val imageView = ImageView(arg as Context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                imageView
            }
        }
}
