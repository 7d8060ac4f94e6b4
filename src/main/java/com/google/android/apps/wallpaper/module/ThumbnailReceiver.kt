/*
 * Turns an asset's two-step decode, dimensions first and then a bitmap at those dimensions, into
 * one suspending result. onDimensionsDecoded starts the bitmap decode with a ContinuationReceiver
 * sharing this receiver's continuation, so the decoded bitmap resumes the caller directly. Missing
 * dimensions resume it with null instead, and no bitmap decode runs.
 */
package com.google.android.apps.wallpaper.module

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Log
import com.android.wallpaper.asset.Asset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Thumbnail receiver for onDimensionsDecoded() and onBitmapDecoded(). */
class ThumbnailReceiver(private val classId: Int) :
    Asset.DimensionsReceiver, Asset.BitmapReceiver {

  lateinit var wallpaperId: Any
  lateinit var continuation: Continuation<Bitmap?>

  override fun onDimensionsDecoded(dimensions: Point?) {
    when {
      classId != 1 -> {
        if (dimensions != null) {
          (wallpaperId as Asset).decodeBitmap(
            dimensions.x,
            dimensions.y,
            false,
            ContinuationReceiver(2).also {
              // The unchecked cast lets the receiver, typed for any result, resume this Bitmap
              // continuation.
              it.continuation = continuation as Continuation<Any?>
            },
          )
        } else {
          continuation.resume(null)
        }
      }
      else -> {
        if (dimensions != null) {
          (wallpaperId as Asset).decodeBitmap(
            dimensions.x,
            dimensions.y,
            false,
            ContinuationReceiver(1).also {
              it.continuation = continuation as Continuation<Any?>
            },
          )
        } else {
          continuation.resume(null)
        }
      }
    }
  }

  override fun onBitmapDecoded(bitmap: Bitmap?) {
    if (bitmap == null) {
      Log.e(
        "RecentWallpaperManagerGoogle",
        "Couldn't decode thumbnail bitmap for " + wallpaperId as String,
      )
    }
    // Resumes even when decoding failed, so the caller gets null rather than staying suspended.
    continuation.resume(bitmap)
  }
}
