/*
 * Shows the lockscreen discovery screen as Compose content inside a fragment and connects the
 * screen's callbacks to a fragment-scoped view model. The composable reads the view model's UI
 * state in a lifecycle-aware way. It draws that state under a light platform theme. The card-click
 * and dismiss callbacks write `selectedTemplate` in the view model's state directly, and the action
 * refreshes all screenshots. The staging-surface callback stores the display size and staging
 * surface, then decides whether the sequential screenshot pipeline must start again.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.compose.theme.PlatformTheme
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplatePreviewState
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenDiscoveryScreen
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.update

@AndroidEntryPoint(Fragment::class)
class LockscreenDiscoveryFragment : Hilt_LockscreenDiscoveryFragment() {

    /**
     * `viewModels()` scopes the view model to this fragment, so its state, surface reference and
     * pipeline job outlive any single recreated view.
     */
    private val viewModel: LockscreenDiscoveryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PlatformTheme(isDarkTheme = false) {
                    // The inset focus ring option is off, so the inherited ripple configuration
                    // stays (material3 1.3.1 has no ripple configuration to provide).
                    run {
                        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                        LockscreenDiscoveryScreen(
                            state = uiState,
                            onBackClick = {
                                if (parentFragmentManager.backStackEntryCount > 0) {
                                    // The fragment pops itself when the parent manager has
                                    // back-stack entries. Otherwise back handling goes to the
                                    // activity's dispatcher, which is skipped if the fragment is
                                    // detached.
                                    parentFragmentManager.popBackStack()
                                } else {
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                }
                            },
                            onActionClick = { viewModel.refreshAllScreenshots() },
                            onTemplateClicked = { newCard ->
                                viewModel._uiState.update { it.copy(selectedTemplate = newCard) }
                            },
                            onDetailDismiss = {
                                viewModel._uiState.update { it.copy(selectedTemplate = null) }
                            },
                            onStagingSurfaceReady = { stagingSurfaceView, displaySize ->
                                if (displaySize.x > 0 && displaySize.y > 0) {
                                    // A size with a zero side, such as 0x2400 from a surface not
                                    // yet laid out, is ignored so the last valid size stays
                                    // stored.
                                    viewModel.currentDisplaySize = displaySize
                                }

                                val isSameSurface =
                                    viewModel.stagingSurfaceViewRef?.get() == stagingSurfaceView
                                viewModel.stagingSurfaceViewRef =
                                    WeakReference(stagingSurfaceView)

                                val anyCardIsLoading =
                                    viewModel.templateCards.any {
                                        // `any` stops at the first loading card and returns false
                                        // for an empty card list.
                                        it.previewState is TemplatePreviewState.Loading
                                    }

                                if (viewModel.domainTemplates.isNotEmpty()) {
                                    // `isSameSurface` was computed before the weak reference was
                                    // replaced, so it compares against the previously stored
                                    // surface. A cleared or unset reference yields null and never
                                    // matches a real surface.
                                    val isAlreadyRunning =
                                        viewModel.screenshotPipelineJob?.isActive == true
                                    // Only prevent re-triggering if this exact SurfaceView is
                                    // already active AND either no card is still loading or the
                                    // current pipeline job is actually running. If cards are stuck
                                    // but the pipeline job is not active, we must force restart.
                                    val isAlreadyActiveOnThisSurface =
                                        isSameSurface && (!anyCardIsLoading || isAlreadyRunning)

                                    // Worked case: same surface, one card still Loading, job
                                    // inactive gives false || false = false, so the pipeline
                                    // restarts. Same surface with no card loading is skipped. A
                                    // different surface always restarts it.
                                    if (!isAlreadyActiveOnThisSurface) {
                                        viewModel.startSequentialScreenshotPipeline(false)
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
