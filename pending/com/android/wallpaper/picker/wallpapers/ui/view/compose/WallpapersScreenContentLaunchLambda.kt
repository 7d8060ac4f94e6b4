/*
 * Turns a click into a coroutine on the given scope that runs onClick.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class WallpapersScreenContentLaunchLambda(
    private val scope: CoroutineScope,
    private val model: CategoryWallpapersContentViewModel,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so onClick may run after invoke returns, and not at all if scope
        // is already cancelled.
        scope.launch { onClick() }
    }
}
