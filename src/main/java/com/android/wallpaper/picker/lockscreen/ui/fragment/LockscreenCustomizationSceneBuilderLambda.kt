/*
 * Builds the three customization scenes, Gallery, Full and Edit, for a scene transition layout.
 * Each scene creates its scene-lambda object, copies in the state it needs and renders it with the
 * scene's own scope. All three share one preview binding map. Gallery and Edit also get the
 * transition state, the coroutine scope and the fragment. Full and Edit share the edited-model
 * state, so a model chosen for editing is seen by both.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.compose.animation.scene.SceneTransitionLayoutScope
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.GalleryCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import kotlinx.coroutines.CoroutineScope

internal class LockscreenCustomizationSceneBuilderLambda(
    @JvmField val previewBindings: SnapshotStateMap<String, LockscreenPreviewBinding>,
    @JvmField val pagerState: PagerState,
    @JvmField val scope: CoroutineScope,
    @JvmField val sceneState: MutableSceneTransitionLayoutState,
    @JvmField val fragment: LockscreenCustomizationFragment,
    @JvmField val carouselModels: State<List<GalleryCarouselModel>>,
    @JvmField val editModel: MutableState<LockscreenCarouselModel?>,
    @JvmField val providers: State<List<CustomizationOptionProvider>>,
    @JvmField val context: Context,
    @JvmField val rootView: View,
    @JvmField val displaySize: Point,
    @JvmField val pageModel: MutableState<LockscreenCarouselModel?>,
    @JvmField val editingBinding: MutableState<LockscreenPreviewBinding?>
) : (SceneTransitionLayoutScope) -> Unit {
    override fun invoke(sceneTransitionLayoutScope: SceneTransitionLayoutScope) {
        // Gallery receives the pager state and the carousel models, the inputs that
        // LockscreenCustomizationPreviewUpdate uses to choose which previews to bind.
        sceneTransitionLayoutScope.scene(Scenes.Gallery) {
            GallerySceneLambda()
                .also {
                    it.map = previewBindings
                    it.pagerState = pagerState
                    it.scope = scope
                    it.impl = sceneState
                    it.fragment = fragment
                    it.state = carouselModels
                }
                .Content(this)
        }
        // Full gets only the shared bindings and the edited model, and no transition state.
        sceneTransitionLayoutScope.scene(Scenes.Full) {
            FullSceneLambda()
                .also {
                    it.map = previewBindings
                    it.state = editModel
                }
                .Content(this)
        }
        // Edit gets the widest set: providers, the view, the context and the display size, plus
        // the page and editing-binding states, which are shared with the dispose callback.
        sceneTransitionLayoutScope.scene(Scenes.Edit) {
            EditSceneLambda()
                .also {
                    it.map = previewBindings
                    it.providers = providers
                    it.editedModel = editModel
                    it.scope = scope
                    it.impl = sceneState
                    it.context = context
                    it.view = rootView
                    it.point = displaySize
                    it.fragment = fragment
                    it.pageModel = pageModel
                    it.editingBinding = editingBinding
                }
                .Content(this)
        }
    }
}
