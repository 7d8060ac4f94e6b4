/*
 * Serves two callbacks chosen by classId from one captured value: byte 0 sets a semantics content
 * description from a ThumbnailsViewModelCategory, and any other byte clears an ImageView using a
 * captured Context.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import android.content.Context
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.bumptech.glide.Glide

class ThumbnailAccessibilityAndClear(private val classId: Byte) : Function1<Any, Unit> {
  lateinit var captured: Any
  override fun invoke(argument: Any) {
    when (classId) {
      0.toByte() -> applyContentDescription(receiver = argument as SemanticsPropertyReceiver)
      else -> clearImage(view = argument as ImageView)
    }
  }

  private fun applyContentDescription(receiver: SemanticsPropertyReceiver) {
    val description = (captured as ThumbnailsViewModelCategory).contentDescription
    // A missing description becomes an empty string.
    receiver.contentDescription = description ?: ""
  }

  private fun clearImage(view: ImageView) {
    val context = captured as Context
    // Nulling the tag makes CategoryGridContent's tag check see a different asset, so the next
    // bind reloads instead of skipping.
    view.tag = null
    Glide.with(context.applicationContext).clear(view)
  }
}
