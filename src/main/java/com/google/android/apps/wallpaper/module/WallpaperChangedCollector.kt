/*
 * Emits the constant 3 to the given collector on each call.
 */
package com.google.android.apps.wallpaper.module

import kotlinx.coroutines.flow.FlowCollector

internal class WallpaperChangedCollector {
  suspend fun onWallpaperChange(collector: FlowCollector<Int>) {
    collector.emit(3)
  }
}
