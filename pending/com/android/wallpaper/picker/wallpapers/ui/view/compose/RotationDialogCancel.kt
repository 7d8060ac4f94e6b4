/*
 * Wraps the view model's onCancelRotationDialog callback as a plain no-argument function; every
 * classId value makes the same call, and viewModel must be assigned first.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel

class RotationDialogCancel(private val classId: Byte) : Function0<Unit> {
  lateinit var viewModel: CategoryWallpapersContentViewModel

  override
  fun invoke() {
    when (classId) {
      0.toByte() -> viewModel.onCancelRotationDialog.invoke()
      else -> viewModel.onCancelRotationDialog.invoke()
    }
  }
}
