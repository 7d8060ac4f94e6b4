package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.MutableSceneTransitionLayoutStateImpl
import com.android.compose.animation.scene.SceneTransitionLayoutScope
import kotlinx.coroutines.CoroutineScope

/**
 * Declares the three scenes. Each scene gets only the state its content reads, so a new dependency
 * must be passed in here as well.
 */
private class LockscreenCustomizationSceneBuilderLambda(
    @JvmField val models: SnapshotStateMap<String, LockscreenPreviewBinderBinding>,
    @JvmField val pagerState: DefaultPagerState,
    @JvmField val scope: CoroutineScope,
    @JvmField val animationState: MutableSceneTransitionLayoutStateImpl,
    @JvmField val fragment: LockscreenCustomizationFragment,
    @JvmField val selectedTab: MutableState<*>,
    @JvmField val carouselModels: MutableState<*>,
    @JvmField val discoveryItems: MutableState<*>,
    @JvmField val context: Context,
    @JvmField val rootView: View,
    @JvmField val displaySize: Point,
    @JvmField val inCustomization: MutableState<*>,
    @JvmField val editingBinding: MutableState<*>
) : (SceneTransitionLayoutScope) -> Unit {
    override fun invoke(sceneTransitionLayoutScope: SceneTransitionLayoutScope) {
        // All scenes receive the same models map instance, so bindings stored by one scene are
        // visible to the others.
        sceneTransitionLayoutScope.scene(LockscreenCustomizationFragment.Scenes.Gallery) {
            galleryContent(
                models,
                pagerState,
                scope,
                animationState,
                fragment,
                selectedTab
            )
        }
        // Full reads only the models and the carousel. It gets no scope or animation state.
        sceneTransitionLayoutScope.scene(LockscreenCustomizationFragment.Scenes.Full) {
            fullContent(
                models,
                carouselModels
            )
        }
        // Edit takes the widest set of state because it both launches work and changes the layout.
        sceneTransitionLayoutScope.scene(LockscreenCustomizationFragment.Scenes.Edit) {
            editContent(
                models,
                discoveryItems,
                carouselModels,
                scope,
                animationState,
                context,
                rootView,
                displaySize,
                fragment,
                inCustomization,
                editingBinding
            )
        }
    }
}
