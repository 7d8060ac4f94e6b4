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

    lateinit var state: MutableState<LockscreenCarouselModel?>
    lateinit var state1: MutableState<LockscreenCarouselModel?>
    lateinit var state2: MutableState<LockscreenPreviewBinding?>
    lateinit var state3: State<List<CustomizationOptionProvider>>
    lateinit var fragment: LockscreenCustomizationFragment
    lateinit var scope: CoroutineScope
    lateinit var impl: MutableSceneTransitionLayoutState
    lateinit var map: SnapshotStateMap<String, LockscreenPreviewBinding>
    lateinit var context: Context
    lateinit var view: View
    lateinit var point: Point

    @Composable
    fun Content(contentScope: ContentScope) {
        with(fragment) {
            // Returns before composing anything when there is no model being edited.
            val editModel = state.value ?: return
            val models = state3.value
            // A binder held in state2 takes precedence over the one stored in the map for this
            // model's id.
            val bind = (state2.value ?: map[editModel.id])

            // The state names are crossed between the actions. The release action gets state2 as
            // its binder and copies state1 into state. The swap action treats state as the edited
            // model, state2 as the binder and state1 as the model underneath.
            contentScope.LockscreenEditScene(
                model = editModel,
                customizationOptions = models,
                previewBinding = bind,
                onExit =
                    remember(state, state1, scope, impl) {
                        // The remember keys leave out state2 and map. The action objects hold
                        // those references and read their values only when invoked.
                        BindReleaseAction(
                            scope = scope,
                            state = state2,
                            state1 = state1,
                            state2 = state,
                            impl = impl,
                        )
                    },
                onSave =
                    remember(state, state1, scope, impl) {
                        BindSwapAction(
                            map = map,
                            scope = scope,
                            state = state,
                            state1 = state2,
                            state2 = state1,
                            impl = impl,
                        )
                    },
                onUpdatePreviewWallpaper =
                    remember(state, context, view, point, fragment, scope) {
                        // this@with is the fragment, matching the fragment key above.
                        UpdatePreviewWallpaper(
                            context = this@EditSceneLambda.context,
                            rootView = this@EditSceneLambda.view,
                            displaySize = point,
                            fragment = this@with,
                            scope = scope,
                            editingPreset = state,
                            editingBinding = state2,
                        )
                    },
            )
        }
    }
}
