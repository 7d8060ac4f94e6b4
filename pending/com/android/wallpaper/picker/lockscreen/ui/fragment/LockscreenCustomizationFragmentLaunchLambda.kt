package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.MutableSceneTransitionLayoutStateImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LockscreenCustomizationFragmentLaunchLambda(
	val scope: CoroutineScope,
	val impl: MutableSceneTransitionLayoutStateImpl
) : () -> Unit {
	/**
	 * Each call starts a new coroutine in scope and returns at once, so repeated calls can run
	 * concurrently.
	 */
	override fun invoke() {
		scope.launch { lockscreenCustomizationRootContent5(impl) }
	}
}
