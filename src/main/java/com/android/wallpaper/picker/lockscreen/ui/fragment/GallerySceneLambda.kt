/*
 * Composes the gallery scene from the current carousel models and the shared binding map, using a
 * pager state kept outside. Create-new clicks go to a discovery callback remembered per fragment.
 * Customize clicks go to a launch action remembered per scope and layout state. Every lateinit
 * field must be set before Content runs.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.GalleryCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenGalleryScene
import kotlinx.coroutines.CoroutineScope

class GallerySceneLambda {

    lateinit var state: State<List<GalleryCarouselModel>>
    lateinit var fragment: LockscreenCustomizationFragment
    lateinit var scope: CoroutineScope
    lateinit var impl: MutableSceneTransitionLayoutState
    lateinit var map: SnapshotStateMap<String, LockscreenPreviewBinding>
    lateinit var pagerState: PagerState

    @Composable
    fun Content(contentScope: ContentScope) {
        with(fragment) {
            val models = state.value
            // These local copies give the remember keys and the customize action the values read
            // in this composition.
            val scope = scope
            val impl = impl
            // Because fragment is the only key, the callback is rebuilt only when a different
            // fragment is assigned.
            val sceneCallback =
                remember(fragment) { LockscreenCustomizationDiscoveryLambda(1, fragment) }
            contentScope.LockscreenGalleryScene(
                carouselViewModels = models,
                clockLayoutOptionViewModels = map,
                pagerState = pagerState,
                onCreateNewClick = { sceneCallback() },
                onCustomizeClick =
                    remember(scope, impl) { LockscreenCustomizationFragmentLaunchLambda(scope, impl) },
            )
        }
    }
}
