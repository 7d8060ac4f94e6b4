/*
 * Wraps a fragment and its view model as a composable callable whose invoke renders the fragment's
 * LockscreenCustomizationRootContent with that model.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.Composable
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel

private class LockscreenCustomizationRootContentLambda(
	val fragment: LockscreenCustomizationFragment,
	val model: LockscreenCustomizationViewModel
) {
	// Marking invoke as Composable
	@Composable
	operator fun invoke() {
		fragment.LockscreenCustomizationRootContent(model)
	}
}
