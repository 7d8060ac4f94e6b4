/*
 * Suspend action for a coroutine: it invokes the view model's startRotation and then calls
 * onPopBackFragmentStack. The pop happens only after startRotation returns, so an exception there
 * skips it.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import kotlinx.coroutines.CoroutineScope

class StartRotationThenPopBack(val viewModel: CategoryWallpapersContentViewModel, val onPopBackFragmentStack: () -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startRotation.invoke()
        onPopBackFragmentStack()
    }
}
