/*
 * A second, shorter version of LockscreenCustomizationFragment's root content, moved here from its
 * file: scenes Full and LockscreenPreview, a binder per page that hands out its preview view, and
 * the carousel page CustomizableCarouselRotationPage. The fragment is built from the fuller version
 * (the Full, Gallery and Edit scenes of Scenes.kt and the fragment pieces of this package).
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.compose.animation.scene.SceneKey
import com.android.compose.animation.scene.SceneTransitionLayout
import com.android.compose.animation.scene.rememberMutableSceneTransitionLayoutState
import com.android.compose.animation.scene.transitions
import com.android.compose.theme.PlatformTheme
import com.android.wallpaper.picker.di.modules.MainScope
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinder
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.util.PreviewScreenUtil
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

    /**
     * Extension on the fragment, so it reads the fragment's mainScope,
     * liveWallpaperConnectionUtils and lockscreenCustomizationViewModel directly. It draws nothing
     * until there is both an initial page and a non-empty model list. A page's preview is bound
     * only after that page stays current through the delay, and the layout moves from Full to
     * LockscreenPreview once the initial page has a binder.
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
    @Composable
    private fun LockscreenCustomizationFragment.LockscreenCustomizationRootContent(
        viewModel: LockscreenCustomizationViewModel,
    ) {
        val carouselModels by viewModel.carouselModels.collectAsStateWithLifecycle(emptyList())
        // Starts as null, and the early return below keeps the content blank until a page index
        // arrives.
        val initPage by viewModel.initPage.collectAsStateWithLifecycle(null)
        val providers by viewModel.providers.collectAsStateWithLifecycle()
        // Read into a local once, so the emptiness check and the effect key use the same list
        // value in this composition.
        val carouselModelsValue = carouselModels
        val currentPageIndex = initPage ?: return
        // With an empty list there is no page to show, and the plain indexing into carouselModels
        // a few lines down would throw.
        if (carouselModelsValue.isEmpty()) return
        val currentContext = LocalContext.current
        val currentView = LocalView.current
        val screenDimension = PreviewScreenUtil.rememberScreenDimension()
        // The page count lambda reads carouselModels each time, so the pager's size follows the
        // collected list.
        val pagerState = rememberPagerState(currentPageIndex) { carouselModels.size }

        // Rebuilt whenever the current page changes. The safe cast yields null for a page that is
        // not a LockscreenCarouselModel, and the plain index needs the page to be below the list
        // size.
        val hasInitBinder =
            remember(pagerState.currentPage) {
                mutableStateOf(
                    carouselModels[pagerState.currentPage] as? LockscreenCarouselModel
                )
            }
        // Recreated as a copy of the page's model whenever that model changes, so a value written
        // here lasts only until the page moves.
        val initModelState =
            remember(hasInitBinder.value) { mutableStateOf(hasInitBinder.value) }
        // Null until set; reset to null on dispose and passed to the carousel page as isAnimation.
        val hasInitPageStatus = remember { mutableStateOf<Boolean?>(null) }

        val coroutineScope = rememberCoroutineScope()
        // Maps model id to preview binder. It is a snapshot map, so adding a binder recomposes
        // readers such as initBinder below.
        val previewBinders = remember { mutableStateMapOf<String, LockscreenPreviewBinder>() }

        // False until the freeform layout service reports that it is bound, and until then no
        // preview is bound.
        val isFreeformServiceSettled by
            FreeformLayoutServiceBinder.isBound.collectAsStateWithLifecycle(false)

        // Any change of these keys cancels the running block along with its delay. If a user
        // swipes from page 1 to 2 and then to 3 within 500 ms, only page 3 outlasts the delay and
        // gets a binder.
        LaunchedEffect(
            pagerState.currentPage,
            carouselModelsValue,
            screenDimension,
            isFreeformServiceSettled,
        ) {
            val currentItem =
                carouselModels.getOrNull(pagerState.currentPage) as? LockscreenCarouselModel
            currentItem?.let {
                delay(LOCKSCREEN_PREVIEW_DELAY)
                // Checked after the delay. A model id already in the map is not bound again, so
                // each id has at most one binder until the map is cleared.
                if (isFreeformServiceSettled && previewBinders[it.id] == null) {
                    previewBinders[it.id] =
                        LockscreenPreviewBinder.bind(
                            context = currentContext,
                            view = currentView,
                            model = it,
                            screenDimension = screenDimension,
                            scope = coroutineScope,
                            mainScope = mainScope,
                            liveWallpaperConnectionUtils = liveWallpaperConnectionUtils,
                        )
                }
            }
        }

        // Keyed on Unit, so it runs once; leaving the composition empties the binder map and
        // resets hasInitPageStatus.
        DisposableEffect(Unit) {
            onDispose {
                previewBinders.clear()
                hasInitPageStatus.value = null
            }
        }

        val sceneState = rememberMutableSceneTransitionLayoutState(Scenes.Full, transitions {})

        val isOpticalIconRevealed = remember { mutableStateOf(false) }

        // Uses the initial page index, not the pager's current page. With initPage 2 and models[2]
        // having id "a", the scene changes only once previewBinders["a"] is filled, whichever page
        // is then current.
        val initModel = carouselModels.getOrNull(currentPageIndex) as? LockscreenCarouselModel
        val initBinder = if (initModel != null) previewBinders[initModel.id] else null

        LaunchedEffect(initBinder) {
            // Switch to the lockscreen preview once a binder is available, otherwise show the
            // full customization scene.
            if (initBinder != null) {
                // The effect's own scope is handed to the scene change.
                sceneState.setTargetScene(
                    targetScene = Scenes.LockscreenPreview,
                    scope = this,
                )
                isOpticalIconRevealed.value = false
            } else {
                sceneState.setTargetScene(
                    targetScene = Scenes.Full,
                    scope = this,
                )
                isOpticalIconRevealed.value = true
            }
        }

        SceneTransitionLayout(sceneState, modifier = Modifier.fillMaxSize()) {
            scene(Scenes.Full) {
                // Full hosts the carousel page, and lastActiveItemIndex is read from the pager on
                // each recomposition.
                CustomizableCarouselRotationPage(
                    carouselModels = carouselModels,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    sceneState = sceneState,
                    lastActiveItemIndex = pagerState.currentPage,
                    currentOpticalIconState = initModelState,
                    currentLockscreenModelDraft = hasInitBinder,
                    previewBinders = previewBinders,
                    viewModel = lockscreenCustomizationViewModel,
                    context = currentContext,
                    itemView = currentView,
                    previewScreenDimension = screenDimension,
                    providers = providers,
                    isAnimation = hasInitPageStatus.value,
                )
            }

            scene(Scenes.LockscreenPreview) {
                // Looks up the binder of the current page, not the initial one, so this scene
                // stays empty while that page has no binder.
                val id =
                    (carouselModels.getOrNull(pagerState.currentPage) as? LockscreenCarouselModel)
                        ?.id
                val binder = id?.let { previewBinders[id] }
                if (binder != null) {
                    // The factory wraps the binder's preview view and sizes it to MATCH_PARENT so
                    // that it fills the scene.
                    AndroidView(
                        factory = { context ->
                            binder.getPreviewView(context).apply {
                                layoutParams =
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    )
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }

    /**
     * Keys for the two scenes; the layout and the setTargetScene calls refer to scenes only
     * through these.
     */
    private object Scenes {
        val Full = SceneKey("full")
        val LockscreenPreview = SceneKey("lockscreen_preview")
    }
