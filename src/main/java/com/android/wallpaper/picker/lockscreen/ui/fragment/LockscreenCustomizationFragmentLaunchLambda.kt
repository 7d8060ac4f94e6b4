/*
 * A callback that starts SetEditScene on the transition state in a new coroutine, so invoke
 * returns without waiting for it.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LockscreenCustomizationFragmentLaunchLambda(
	val scope: CoroutineScope,
	val impl: MutableSceneTransitionLayoutState
) : () -> Unit {
	override fun invoke() {
		scope.launch { SetEditScene(impl) }
	}
}
