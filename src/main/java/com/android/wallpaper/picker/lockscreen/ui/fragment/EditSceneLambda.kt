/*
 * Composes the edit scene for the model being edited and wires its exit, save and wallpaper-update
 * callbacks to shared state. Every lateinit field must be assigned before Content is first
 * composed, because Content and its callbacks read them. The exit and save actions rewrite
 * editedModel, pageModel and editingBinding, which changes what later recompositions draw. The map
 * supplies the fallback preview binding, and the save action rewrites it.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenEditScene
import kotlinx.coroutines.CoroutineScope

class EditSceneLambda {

    lateinit var editedModel: MutableState<LockscreenCarouselModel?>
    lateinit var pageModel: MutableState<LockscreenCarouselModel?>
    /**
     * Binding held for the current edit. UpdatePreviewWallpaper receives it, and the exit and save
     * actions clear it.
     */
    lateinit var editingBinding: MutableState<LockscreenPreviewBinding?>
    lateinit var providers: State<List<CustomizationOptionProvider>>
    lateinit var fragment: LockscreenCustomizationFragment
    lateinit var scope: CoroutineScope
    lateinit var impl: MutableSceneTransitionLayoutState
    /**
     * Bindings keyed by model id. These are the fallback preview source and the target of
     * BindSwapAction.
     */
    lateinit var map: SnapshotStateMap<String, LockscreenPreviewBinding>
    lateinit var context: Context
    lateinit var view: View
    lateinit var point: Point

    @Composable
    fun Content(contentScope: ContentScope) {
        with(fragment) {
            // Returns early with nothing drawn. Reading editedModel.value here makes a later
            // non-null write trigger recomposition.
            val editModel = editedModel.value ?: return
            // Read on each composition, so changes to the provider list recompose the scene.
            val models = providers.value
            // A binder held in editingBinding takes precedence over the one stored in the map for
            // this model's id.
            val bind = (editingBinding.value ?: map[editModel.id])

            // This receives a null previewBinding when neither editingBinding nor the map has one
            // for this id.
            contentScope.LockscreenEditScene(
                model = editModel,
                customizationOptions = models,
                previewBinding = bind,
                onExit =
                    remember(editedModel, pageModel, scope, impl) {
                        // The remember keys leave out editingBinding and map. The action objects
                        // hold those references and read their values only when invoked.
                        BindReleaseAction(
                            scope = scope,
                            editingBinding = editingBinding,
                            pageModel = pageModel,
                            editedModel = editedModel,
                            impl = impl,
                        )
                    },
                onSave =
                    remember(editedModel, pageModel, scope, impl) {
                        // Reads editedModel and editingBinding only on save. A save therefore
                        // commits whatever binding the wallpaper update placed in editingBinding
                        // by then.
                        BindSwapAction(
                            map = map,
                            scope = scope,
                            editedModel = editedModel,
                            editingBinding = editingBinding,
                            pageModel = pageModel,
                            impl = impl,
                        )
                    },
                onUpdatePreviewWallpaper =
                    remember(editedModel, context, view, point, fragment, scope) {
                        // Unlike the other two callbacks, this one is also re-created when
                        // context, view, point or fragment change. editingBinding is passed as the
                        // state object itself, not as its current value.
                        UpdatePreviewWallpaper(
                            context = this@EditSceneLambda.context,
                            rootView = this@EditSceneLambda.view,
                            displaySize = point,
                            fragment = this@with,
                            scope = scope,
                            editingPreset = editedModel,
                            editingBinding = editingBinding,
                        )
                    },
            )
        }
    }
}
