/*
 * Bridges callback-style wallpaper fetching and bitmap decoding into coroutines: whichever
 * callback fires resumes the stored continuation with its result, a wallpaper list or a possibly
 * null bitmap.
 */
package com.google.android.apps.wallpaper.module

import android.graphics.Bitmap
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.WallpaperCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Common receiver for fetchWallpapers and bitmap decoding. */
class ContinuationReceiver(private val classId: Int) :
    WallpaperCategory.WallpaperReceiver, Asset.BitmapReceiver {

  /**
   * Must be assigned before any callback arrives, since reading it unset throws; a second callback
   * would resume it twice and throw.
   */
  lateinit var continuation: Continuation<Any?>

  override fun onWallpapersReceived(wallpapers: List<Any>) {
    continuation.resume(wallpapers)
  }

  override fun onBitmapDecoded(bitmap: Bitmap?) {
    when (classId) {
      1 -> {
        continuation.resume(bitmap)
      }
      else -> {
        continuation.resume(bitmap)
      }
    }
  }
}
