/*
 * Keeps all the arguments for WallpapersScreenContent so that screen can later be drawn through a
 * call with no arguments.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel

private class WallpapersScreenContentLambda2(
    private val model: CategoryWallpapersContentViewModel,
    private val showTitle: Boolean,
    private val showEditButton: Boolean,
    private val mode: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) {
    /**
     * Must be called during composition; mode and the flags are forwarded as given, with no checks
     * or defaults applied here.
     */
    @Composable
    operator fun invoke() {
        WallpapersScreenContent(
            model = model,
            showTitle = showTitle,
            showEditButton = showEditButton,
            mode = mode,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
