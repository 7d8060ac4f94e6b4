package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutStateImpl
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinderBind
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenGalleryScene
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the gallery scene inputs. Every lateinit field must be set before Content runs.
 */
class GallerySceneLambda {

    lateinit var state: MutableState<List<LockscreenCarouselModel>>
    lateinit var fragment: LockscreenCustomizationFragment
    lateinit var scope: CoroutineScope
    lateinit var impl: MutableSceneTransitionLayoutStateImpl
    lateinit var map: SnapshotStateMap<String, LockscreenPreviewBinderBind>
    lateinit var pagerState: PagerState

    @Composable
    fun Content(contentScope: ContentScope) {
        with(fragment) {
            // Reading state.value here makes this scene recompose when the carousel list is
            // replaced.
            val models = state.value
            val scope = scope
            val impl = impl
            // Both callbacks are remembered, so each keeps one instance across recompositions. It
            // is rebuilt only when scope, impl or fragment changes.
            LockscreenGalleryScene(
                contentScope = contentScope,
                models = models,
                bindProvider = map,
                pagerState = pagerState,
                scopeAction = remember(scope, impl) { GalleryScopeAction(scope, impl) },
                sceneCallback =
                remember(fragment) { FragmentCallbackLambda(1).also { it.fragment = fragment } },
            )
        }
    }
}
