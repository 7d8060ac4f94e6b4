package com.google.android.apps.wallpaper.module

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.util.SizeCalculator
import com.android.wallpaper.util.WallpaperCropUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class RecentWallpaperManagerGoogle {
  private suspend fun saveThumbnail(
    context: Context,
    newWallpaperId: String,
    destination: WallpaperDestination,
    fullSizeBitmap: Bitmap?,
    thumbAsset: Asset?
  ): Any =
    withContext(bgDispatcher) {
      val recentThumbnailSize: Point = SizeCalculator.getSuggestedThumbnailSize(context)
      // openFileOutput rejects names containing a path separator, so an id like "a/b" is stored as
      // "a-b".
      val safeId = newWallpaperId.replace("/", "-")
      // One file per screen, e.g. id "a-b" with BOTH gives "wp-thumb-a-bhome_screen.png" and
      // "wp-thumb-a-block_screen.png".
      val destinations =
        when (destination) {
          WallpaperDestination.BOTH -> listOf("home_screen", "lock_screen")
          WallpaperDestination.HOME -> listOf("home_screen")
          WallpaperDestination.LOCK -> listOf("lock_screen")
        }.map { "wp-thumb-$safeId$it.png" }

      if (fullSizeBitmap == null) {
        if (thumbAsset == null) {
          // Log.e returns an Int, which is why the function's result type is Any; nothing is
          // written in this case.
          return@withContext Log.e(
            "RecentWallpaperManagerGoogle",
            "fullSizeBitmap & thumbAsset both null for $newWallpaperId"
          )
        }

        // Fallback that decodes the thumbnail asset instead of the full-size bitmap.
        val thumbBmp =
          suspendCoroutine { k ->
            thumbAsset.decodeRawDimensions { dimensions: Point? ->
              thumbAsset.decodeBitmap(
                dimensions!!.x,
                dimensions.y,
                { bitmap ->
                  if (bitmap == null) {
                    Log.e("RecentWallpaperManagerGoogle", "couldn't decode thumb for $newWallpaperId")
                    // Resuming with null lets the suspended caller continue, so it reaches the
                    // error below instead of waiting forever.
                    k.resume(null)
                  } else {
                    val scaled =
                      Bitmap.createScaledBitmap(
                        bitmap,
                        recentThumbnailSize.x,
                        recentThumbnailSize.y,
                        false
                      )
                    k.resume(scaled)
                  }
                }
              )
            }
          }
        if (thumbBmp == null) {
          error("Couldn't decode thumbnail bitmap for $newWallpaperId")
        }

        destinations.forEach { filename ->
          storeBitmap(context, filename, thumbBmp)
        }
      } else {
        var crop =
          Rect(
            0,
            0,
            fullSizeBitmap.getWidth(),
            fullSizeBitmap.getHeight()
          )
        // The scaled size is read from crop's width and height after this call.
        WallpaperCropUtils.fitToSize(
          crop,
          recentThumbnailSize.x,
          recentThumbnailSize.y
        )

        destinations.forEach { filename ->
          val bitmap =
            Bitmap.createScaledBitmap(
              fullSizeBitmap,
              crop.width(),
              crop.height(),
              true
            )
          storeBitmap(context, filename, bitmap)
        }
      }
    }

  private suspend fun storeBitmap(context: Context, filename: String, bitmap: Bitmap) =
    withContext(bgDispatcher) {
      try {
        // A failed delete is only logged, and the write still goes ahead.
        context.deleteFile(filename)
      } catch (e: Exception) {
        Log.e("RecentWallpaperManagerGoogle", "error in storeBitmap", e)
      }

      // Mode 0 is MODE_PRIVATE. PNG is lossless, so the quality value 100 has no effect.
      context.openFileOutput(filename, 0).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
    }
}
