/*
 * Suspends until the category delivers its wallpapers through a receiver callback, then appends
 * all of them to the caller-owned list given at construction; the category must be a
 * WallpaperCategory or the cast throws.
 */
package com.google.android.apps.wallpaper.module

import android.content.Context
import com.android.wallpaper.model.Category
import com.android.wallpaper.model.WallpaperCategory
import kotlin.coroutines.suspendCoroutine

/** Wallpaper fetcher for a specific wallpaper category */
class CategoryWallpapersFetcher(
  private val wallpapers: MutableList<Any>,
  private val category: Category,
  private val context: Context,
) {
  suspend fun fetch() {
    wallpapers.addAll(
      suspendCoroutine<Any?> { continuation ->
        (category as WallpaperCategory).fetchWallpapers(
          context,
          ContinuationReceiver(0).also {
            // Assigned before fetchWallpapers runs, because the receiver resumes this continuation
            // from its callback.
            it.continuation = continuation
          },
          true,
        )
      } as Collection<Any>
    )
  }
}
