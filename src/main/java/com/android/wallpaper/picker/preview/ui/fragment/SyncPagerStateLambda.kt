/*
 * Wraps the fragment's LaunchedSyncPagerState composable with two fixed pager states so it can be
 * invoked as a parameterless composable.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class SyncPagerStateLambda(private val fragment: WallpaperPreviewFragment, private val pagerState: PagerState,private val syncedPagerState: PagerState) {
    @Composable
    operator fun invoke() {
        fragment.LaunchedSyncPagerState(pagerState,syncedPagerState)
    }
}
