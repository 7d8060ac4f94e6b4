/*
 * Hosts the lockscreen customization screen as Compose content in a ComposeView, backed by a view
 * model scoped to the activity. The root content collects the carousel models, initial page and
 * providers, and draws nothing until an initial page arrives. It keeps preview bindings by model
 * id in a state map that updateLockscreenPreviews receives on each change of page, list or
 * freeform service state. A separate effect watches the initial page's binding to leave the Full
 * scene, and the scene builder and the dispose lambda share the same map and states. Live
 * wallpaper connections are dropped when the hosting activity finishes.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.compose.animation.scene.SceneTransitionLayout
import com.android.compose.animation.scene.rememberMutableSceneTransitionLayoutState
import com.android.compose.animation.scene.transitions
import com.android.wallpaper.picker.di.modules.MainScope
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.CreateNewCarouselModel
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
import kotlinx.coroutines.launch

/** The fragment for the lockscreen customization */
@AndroidEntryPoint(Fragment::class)
class LockscreenCustomizationFragment : Hilt_LockscreenCustomizationFragment() {

    // Scoped to the activity.
    internal val lockscreenCustomizationViewModel: LockscreenCustomizationViewModel by
        activityViewModels()
    /**
     * Used only to launch disconnectAll from onDestroy. Hilt fills these lateinit fields, and
     * reading one before injection throws.
     */
    @Inject @MainScope lateinit var mainScope: CoroutineScope
    @Inject lateinit var liveWallpaperConnectionUtils: LiveWallpaperConnectionUtils
    @Inject lateinit var wallpaperModelFactory: GoogleWallpaperModelFactory

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment field is set on the content object before Content() runs, so that content
        // can reach this fragment from its first composition.
        return ComposeView(requireContext()).apply {
            setContent {
                FragmentContentLambda(0)
                    .also { it.fragment = this@LockscreenCustomizationFragment }
                    .Content()
            }
        }
    }

    override fun onDestroy() {
        // Connections are dropped only when the activity is finishing. A destroy caused by a
        // configuration change, or one with no activity, leaves them in place.
        if (activity?.isFinishing == true) {
            // Launched rather than awaited, so onDestroy returns without waiting for the
            // disconnect.
            mainScope.launch { liveWallpaperConnectionUtils.disconnectAll() }
        }
        super.onDestroy()
    }

    /**
     * The pager of the carousel models with their bindings, in the Full scene until the initial
     * page's preview is ready, then the Gallery scene; Edit edits the current page's model.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    internal fun LockscreenCustomizationRootContent(
        viewModel: LockscreenCustomizationViewModel,
    ) {
        // Kept as State objects rather than delegates, so helpers and the scene builder can read
        // the latest .value later.
        val carouselModels = viewModel.carouselModels.collectAsStateWithLifecycle()
        // No initial value is given, which collectAsStateWithLifecycle allows only for a
        // StateFlow, whose current value is read at once.
        val initPage by viewModel.initPage.collectAsStateWithLifecycle()
        val providers = viewModel.providers.collectAsStateWithLifecycle()
        // Nothing is drawn until the view model emits an initial page.
        val currentPageIndex = initPage ?: return
        val currentContext = LocalContext.current
        val currentView = LocalView.current
        val screenDimension = PreviewScreenUtil.rememberScreenDimension()
        val coroutineScope = rememberCoroutineScope()
        val pagerState = rememberPagerState(currentPageIndex) { carouselModels.value.size }
        val previewBindings = remember { mutableStateMapOf<String, LockscreenPreviewBinding>() }
        val sceneState =
            rememberMutableSceneTransitionLayoutState(
                Scenes.Full,
                transitions(LockscreenCustomizationSceneSpecLambda(0)),
            )
        val isFreeformServiceBound =
            FreeformLayoutServiceBinder.isBound.collectAsStateWithLifecycle(false)
        // The current page's model, and the model being edited, which starts as the page's.
        val pageModel =
            remember(pagerState.currentPage, carouselModels.value) {
                // The safe cast yields null for a page that is not a LockscreenCarouselModel.
                mutableStateOf(
                    carouselModels.value.getOrNull(pagerState.currentPage)
                        as? LockscreenCarouselModel
                )
            }
        // A fresh state is made whenever the page model changes, so an edited value is replaced as
        // soon as the page or the list moves.
        val editModel = remember(pageModel.value) { mutableStateOf(pageModel.value) }
        val editingBinding = remember { mutableStateOf<LockscreenPreviewBinding?>(null) }
        val hasTransitionedFromFull = remember { mutableStateOf(false) }

        // A change of page, list or service state cancels the previous update and starts a new
        // one.
        LaunchedEffect(pagerState.currentPage, carouselModels.value, isFreeformServiceBound.value) {
            updateLockscreenPreviews(
                currentView,
                previewBindings,
                currentContext,
                screenDimension,
                coroutineScope,
                isFreeformServiceBound,
                pagerState,
                carouselModels,
            )
        }
        // Taken at the initial page index, not the pager's current page. getOrNull gives null past
        // the end of the list, and then the binding is null too.
        val initModel = carouselModels.value.getOrNull(currentPageIndex)
        val initBinding = (initModel as? LockscreenCarouselModel)?.let { previewBindings[it.id] }
        // Restarts when the initial page's binding lands in the map. Any model other than
        // CreateNewCarouselModel, including null, waits for its preview. For a
        // CreateNewCarouselModel, the Gallery scene is set only while the layout is still in Full,
        // so a later scene is not overridden.
        LaunchedEffect(initModel, initBinding) {
            // The Create New card, current when no layout set is active, has no preview to await.
            if (initModel !is CreateNewCarouselModel)
                awaitPreviewThenShowGallery(sceneState, initBinding, hasTransitionedFromFull)
            else if (sceneState.currentScene == Scenes.Full) SetGalleryScene(sceneState)
        }
        // Runs once, and the dispose lambda receives the binding map and the editing binding.
        DisposableEffect(
            Unit,
            effect = LockscreenCustomizationDisposeLambda(previewBindings, editingBinding),
        )

        // The builder receives this fragment together with the shared pager, scene and model
        // states.
        SceneTransitionLayout(
            sceneState,
            modifier = Modifier.fillMaxSize(),
            builder =
                LockscreenCustomizationSceneBuilderLambda(
                    previewBindings,
                    pagerState,
                    coroutineScope,
                    sceneState,
                    this,
                    carouselModels,
                    editModel,
                    providers,
                    currentContext,
                    currentView,
                    screenDimension,
                    pageModel,
                    editingBinding,
                ),
        )
    }

    internal companion object {
        /**
         * 500 milliseconds. The preview binding effect in LockscreenPreviewRootContent.kt waits
         * this long after a page change before binding.
         */
        val LOCKSCREEN_PREVIEW_DELAY = 500.toDuration(DurationUnit.MILLISECONDS)
    }
}
