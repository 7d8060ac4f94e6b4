/*
 * Builds the wallpaper preview as one Compose SceneTransitionLayout holding a small preview scene,
 * an apply scene and four full preview scenes: lock and home screen, each for the folded or single
 * display and for the unfolded one. onCreate registers the result launcher, which has to happen
 * while the fragment is being created. onCreateView fills the activity-scoped view model from the
 * persistent repository if it is still empty, collects apply requests for the view's lifetime and
 * makes the surfaces every scene shares. The small preview and apply pagers are kept on one page.
 * onDestroy disconnects the live wallpaper engines only when the activity finishes.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.compose.animation.scene.SceneKey
import com.android.compose.animation.scene.SceneTransitionLayout
import com.android.compose.animation.scene.rememberMutableSceneTransitionLayoutState
import com.android.compose.animation.scene.transitions
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.preview.ui.view.FullWallpaperPreviewScene
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget
import com.android.wallpaper.util.WallpaperConnection.WhichPreview
import com.android.wallpaper.util.handleSuccessfulResult
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The preview of the wallpaper that the persistent wallpaper model repository holds: its small
 * previews, full previews and the screens it is applied to. Its view model is the activity's.
 */
class WallpaperPreviewFragment : Fragment() {
    /**
     * Scoped to the activity, so the wallpaper set below outlives a recreated fragment, and
     * PreviewTouchCallback reads this same instance.
     */
    val wallpaperPreviewViewModel by activityViewModels<WallpaperPreviewViewModel>()
    /**
     * Looked up again on each access from the application's singleton component; requireContext
     * throws while the fragment is not attached.
     */
    private val component
        get() = EntryPoints.get(requireContext().applicationContext, SingletonCImpl::class.java)
    /**
     * Lazy, so the lookup runs on first use, when the fragment is attached, and the logger is then
     * kept.
     */
    val logger: ThemesUserEventLogger by lazy {
        component.googleUserEventLoggerImplProvider.get() as ThemesUserEventLogger
    }
    val isDesktopUi: Boolean
        get() = wallpaperPreviewViewModel.isDesktopUi

    /** Where each full preview hands the touches on it: to the engine of the wallpaper it shows. */
    val fullLockPreviewOnDispatchTouchEventFlow = MutableStateFlow<((SceneTouchEvent?) -> Unit)?>(null)
    val fullHomePreviewOnDispatchTouchEventFlow = MutableStateFlow<((SceneTouchEvent?) -> Unit)?>(null)
    val fullLockUnfoldedPreviewOnDispatchTouchEventFlow =
        MutableStateFlow<((SceneTouchEvent?) -> Unit)?>(null)
    val fullHomeUnfoldedPreviewOnDispatchTouchEventFlow =
        MutableStateFlow<((SceneTouchEvent?) -> Unit)?>(null)

    /**
     * Assigned in onCreate, which runs before onCreateView passes it to the compose content.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Another app's screen started from the preview (a creative wallpaper's settings) hands
        // back the wallpaper it made, which the preview then shows.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK results are handled; a cancelled settings screen leaves the
                    // preview as it was.
                    handleSuccessfulResult(
                        result.data,
                        requireActivity(),
                        context,
                        wallpaperPreviewViewModel,
                        wallpaperPreviewViewModel.liveWallpaperConnectionUtils,
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewModel = wallpaperPreviewViewModel
        // Skipped when the view model already holds a wallpaper, as after a configuration change;
        // if the repository is empty too, nothing is set.
        if (viewModel.wallpaper.value == null) {
            val repository =
                component.persistentWallpaperModelRepositoryProvider.get()
                    as PersistentWallpaperModelRepository
            repository.wallpaperModel.value?.let { wallpaper ->
                viewModel.setWallpaper(wallpaper)
                // A downloadable wallpaper is downloaded by its app's service, connected at once.
                (wallpaper as? StaticWallpaperModel)?.downloadableWallpaperData?.let {
                    // Only a static model with downloadable data binds the service; the cast
                    // throws if the fragment sits in any activity other than the preview activity.
                    viewModel.previewActionsViewModel.initiateDownloadableService(
                        requireActivity() as WallpaperPreviewActivity,
                        wallpaper,
                        it,
                    )
                }
            }
        }
        // Written on every view creation, not only the first.
        viewModel._whichPreview.value = WhichPreview.EDIT_NON_CURRENT
        val context = requireContext()
        // Read once, and the composition captures these sizes. Equal sizes make isFoldable false,
        // and then the folded-size full previews take DeviceDisplayType.SINGLE.
        val displaySizes = viewModel.displaySizes.value
        // A foldable's folded display is smaller than the wallpaper's (unfolded) one.
        val isFoldable =
            displaySizes.smallerDisplaySize != displaySizes.largestFoldableUnfoldedDisplaySize
        // Made once per view and handed to the root content; WallpaperPreviewRootContent gives the
        // same surfaces to both the small preview and the apply scene.
        val surfaceViews = List(4) { SurfaceView(context) }
        // A live wallpaper confirmed in the apply screen is set here; the apply screen closes
        // the preview once it is set.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view lifecycle scope stops collecting when the view is destroyed; filterNotNull
            // skips the empty state.
            viewModel.onApplyLiveWallpaper.filterNotNull().collect { viewModel.applyLiveWallpaper(it) }
        }
        return ComposeView(context).apply {
            setContent {
                MaterialTheme {
                    // remember keeps one content object for the composition's lifetime, and the
                    // trailing call invokes it on each composition to emit the UI.
                    remember {
                        PreviewRootContentLambda(
                            this@WallpaperPreviewFragment,
                            isFoldable,
                            surfaceViews[0],
                            surfaceViews[1],
                            surfaceViews[2],
                            surfaceViews[3],
                            displaySizes,
                            launcher,
                            Modifier.fillMaxSize(),
                        )
                    }()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The live wallpaper engines of the previews end with the screen.
        if (activity?.isFinishing == true) {
            // Captured first so the coroutine holds the utilities itself and does not reach back
            // into the destroyed fragment.
            val utils = wallpaperPreviewViewModel.liveWallpaperConnectionUtils
            // The app's main scope is used rather than lifecycleScope, which is cancelled as the
            // fragment is destroyed, so the suspending disconnectAll can finish.
            SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope().launch {
                utils.disconnectAll()
            }
        }
    }

    /** Closes the preview, telling the screen that opened it that a wallpaper was set. */
    fun onWallpaperApplied() {
        // With no activity, as after detaching, nothing happens.
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** The small preview, the apply screen and the full preview of each screen and display. */
    @Composable
    fun WallpaperPreviewRootContent(
        isFoldable: Boolean,
        lockSurfaceView: SurfaceView,
        homeSurfaceView: SurfaceView,
        lockUnfoldedSurfaceView: SurfaceView,
        homeUnfoldedSurfaceView: SurfaceView,
        displaySizes: DisplaySizes,
        launcher: ActivityResultLauncher<Intent>,
        modifier: Modifier,
    ) {
        val viewModel = wallpaperPreviewViewModel
        // The remembered supplier is invoked each time a pager asks for its count, and the result
        // is cast to Int.
        val pageCount = remember { PreviewFragmentSupplier(this, 1) }
        // Both pagers open on the selected tab's index, for example page 1 when the second of the
        // tabs is selected.
        val initialPage = viewModel.smallPreviewTabs.indexOf(viewModel.smallPreviewSelectedTab.value)
        // The small preview's pager and the apply screen's, which shows the same page.
        val pagerState = rememberPagerState(initialPage) { pageCount() as Int }
        val applyPagerState = rememberPagerState(initialPage) { pageCount() as Int }
        remember { SyncPagerStateLambda(this, pagerState, applyPagerState) }()
        // Starts in the small preview scene.
        val layoutState =
            rememberMutableSceneTransitionLayoutState(
                Scenes.SmallPreview,
                transitions(ScenesTransitionsSetup(isFoldable, this)),
            )
        // Remembered so the scene content is built once. It gets the small preview pager while the
        // apply scene below gets applyPagerState, and both get the same four surfaces.
        val smallPreview = remember {
            DesktopOrSmallPreviewScene(
                this,
                layoutState,
                pagerState,
                lockSurfaceView,
                homeSurfaceView,
                displaySizes,
                launcher,
                isFoldable,
                lockUnfoldedSurfaceView,
                homeUnfoldedSurfaceView,
            )
        }
        val applyWallpaper = remember {
            ApplyWallpaperSceneLambda(
                isFoldable,
                this,
                layoutState,
                applyPagerState,
                lockSurfaceView,
                homeSurfaceView,
                lockUnfoldedSurfaceView,
                homeUnfoldedSurfaceView,
                displaySizes,
            )
        }
        // One updater shared by all four full preview scenes.
        val onPreviewTarget = remember { PreviewTargetStateUpdater(this) }
        // On a device that is not foldable the first two full previews use SINGLE; the two
        // unfolded scenes are still added to the layout.
        val folded = if (isFoldable) DeviceDisplayType.FOLDED else DeviceDisplayType.SINGLE
        val fullPreviews =
            listOf(
                Triple(Scenes.FullLockPreview, PreviewTarget(Screen.LOCK_SCREEN, folded), fullLockPreviewOnDispatchTouchEventFlow),
                Triple(Scenes.FullHomePreview, PreviewTarget(Screen.HOME_SCREEN, folded), fullHomePreviewOnDispatchTouchEventFlow),
                Triple(Scenes.FullLockUnfoldedPreview, PreviewTarget(Screen.LOCK_SCREEN, DeviceDisplayType.UNFOLDED), fullLockUnfoldedPreviewOnDispatchTouchEventFlow),
                Triple(Scenes.FullHomeUnfoldedPreview, PreviewTarget(Screen.HOME_SCREEN, DeviceDisplayType.UNFOLDED), fullHomeUnfoldedPreviewOnDispatchTouchEventFlow),
            )
        // Registers the six scenes; fullPreviewOf maps each full preview target to one of the four
        // keys added here.
        SceneTransitionLayout(layoutState, modifier) {
            scene(Scenes.SmallPreview) { smallPreview(this) }
            scene(Scenes.ApplyWallpaper) { applyWallpaper(this) }
            fullPreviews.forEach { (key, target, touchEventFlow) ->
                scene(key) {
                    FullWallpaperPreviewScene(
                        this,
                        viewModel,
                        target,
                        layoutState,
                        if (target.deviceDisplayType == DeviceDisplayType.UNFOLDED) {
                            // Only UNFOLDED targets get the unfolded display size; FOLDED and
                            // SINGLE get the smaller one.
                            displaySizes.largestFoldableUnfoldedDisplaySize
                        } else {
                            displaySizes.smallerDisplaySize
                        },
                        onPreviewTarget,
                        touchEventFlow,
                    )
                }
            }
        }
    }

    /** Keeps [syncedPagerState] on the page of [pagerState]. */
    @Composable
    fun LaunchedSyncPagerState(pagerState: PagerState, syncedPagerState: PagerState) {
        // Keyed on the current page, so the effect restarts on each page change; the copy runs one
        // way only, from pagerState to syncedPagerState.
        LaunchedEffect(pagerState.currentPage) {
            // scrollToPage jumps without animation, so the synced pager lands on the page at once.
            syncedPagerState.scrollToPage(pagerState.currentPage)
        }
    }

    /** The scenes of the preview. */
    object Scenes {
        val SmallPreview = SceneKey("SmallPreview")
        val ApplyWallpaper = SceneKey("ApplyWallpaper")
        val ConfigurePreview = SceneKey("ConfigurePreview")
        val FullLockPreview = SceneKey("FullLockPreview")
        val FullHomePreview = SceneKey("FullHomePreview")
        val FullLockUnfoldedPreview = SceneKey("FullLockUnfoldedPreview")
        val FullHomeUnfoldedPreview = SceneKey("FullHomeUnfoldedPreview")

        /** The full preview scene of [target]. */
        fun fullPreviewOf(target: PreviewTarget): SceneKey =
            when (target.screen) {
                // A LOCK_SCREEN target that is FOLDED or SINGLE gives FullLockPreview, and only
                // UNFOLDED picks the unfolded scene, matching the pairs built in
                // WallpaperPreviewRootContent.
                Screen.LOCK_SCREEN ->
                    if (target.deviceDisplayType == DeviceDisplayType.UNFOLDED) FullLockUnfoldedPreview
                    else FullLockPreview
                Screen.HOME_SCREEN ->
                    if (target.deviceDisplayType == DeviceDisplayType.UNFOLDED) FullHomeUnfoldedPreview
                    else FullHomePreview
            }
    }
}
