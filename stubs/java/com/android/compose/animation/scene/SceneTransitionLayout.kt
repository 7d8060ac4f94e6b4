/*
 * Stand-in for the layout of SystemUI's scene-transition library (not served). It shows the
 * current scene's content with plain Compose; there is no transitions engine: a scene change
 * switches at once, and the transitions that callers declare are built but not animated.
 */
package com.android.compose.animation.scene

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/** The scene shown, and the scene to show next. */
interface MutableSceneTransitionLayoutState {
    val currentScene: SceneKey

    fun setTargetScene(targetScene: SceneKey, scope: CoroutineScope? = null)
}

class MutableSceneTransitionLayoutStateImpl(
    initialScene: SceneKey,
    val transitions: SceneTransitions,
) : MutableSceneTransitionLayoutState {
    override var currentScene: SceneKey by mutableStateOf(initialScene)
        private set

    override fun setTargetScene(targetScene: SceneKey, scope: CoroutineScope?) {
        currentScene = targetScene
    }
}

@Composable
fun rememberMutableSceneTransitionLayoutState(
    initialScene: SceneKey,
    transitions: SceneTransitions = transitions {},
): MutableSceneTransitionLayoutStateImpl =
    remember { MutableSceneTransitionLayoutStateImpl(initialScene, transitions) }

/** The transitions declared between scenes. */
class SceneTransitions(val specs: Map<Pair<SceneKey, SceneKey?>, AnimationSpec<Float>?>)

interface SceneTransitionsBuilder {
    fun from(from: SceneKey, to: SceneKey? = null, builder: TransitionBuilder.() -> Unit = {})
}

interface TransitionBuilder {
    var spec: AnimationSpec<Float>?
}

class TransitionBuilderImpl : TransitionBuilder {
    override var spec: AnimationSpec<Float>? = null
}

fun transitions(builder: SceneTransitionsBuilder.() -> Unit): SceneTransitions {
    val specs = mutableMapOf<Pair<SceneKey, SceneKey?>, AnimationSpec<Float>?>()
    object : SceneTransitionsBuilder {
            override fun from(from: SceneKey, to: SceneKey?, builder: TransitionBuilder.() -> Unit) {
                specs[from to to] = TransitionBuilderImpl().apply(builder).spec
            }
        }
        .builder()
    return SceneTransitions(specs)
}

/** Declares the scenes of a [SceneTransitionLayout]. */
interface SceneTransitionLayoutScope {
    fun scene(key: SceneKey, content: @Composable ContentScope.() -> Unit)
}

/** The scope of one scene's content. */
class ContentScope(val contentKey: SceneKey) {
    /** The element of [key], drawn in this scene. */
    @Composable
    fun MovableElement(
        key: MovableElementKey,
        modifier: Modifier,
        content: @Composable MovableElementContentScope.() -> Unit,
    ) {
        Box(modifier) { MovableElementContentScope.content() }
    }
}

object MovableElementContentScope {
    @Composable
    fun content(body: @Composable () -> Unit) {
        body()
    }
}

/** Shows the content of [state]'s current scene. */
@Composable
fun SceneTransitionLayout(
    state: MutableSceneTransitionLayoutState,
    modifier: Modifier = Modifier,
    builder: SceneTransitionLayoutScope.() -> Unit,
) {
    val scenes = mutableMapOf<SceneKey, @Composable ContentScope.() -> Unit>()
    object : SceneTransitionLayoutScope {
            override fun scene(key: SceneKey, content: @Composable ContentScope.() -> Unit) {
                scenes[key] = content
            }
        }
        .builder()
    val current = state.currentScene
    Box(modifier) { scenes[current]?.invoke(ContentScope(current)) }
}
