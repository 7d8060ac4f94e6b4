/*
 * Shows a category's wallpaper grid in Compose and wires it to the view model. onCreateView
 * collects the view model's content and dialog flows with the lifecycle, and draws the grid once
 * content exists. Confirming the rotation dialog starts the rotation in the view's scope, then
 * pops the fragment. onViewCreated listens for wallpapers picked in the grid while the view is
 * started, and opens a preview activity for each one.
 */
package com.android.wallpaper.picker.wallpapers.ui.view

import android.app.job.JobInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.wallpaper.module.LargeScreenMultiPanesChecker
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.preview.ui.view.ApplyWallpaperProgressDialog
import com.android.wallpaper.picker.wallpapers.ui.view.compose.StartRotationThenPopBack
import com.android.wallpaper.picker.wallpapers.ui.view.compose.WallpapersScreenContent
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/**
 * The screen of the selected category's wallpapers. Its view model comes from the default view
 * model factory, which its Hilt base gives it from the fragment component.
 */
class CategoryWallpapersFragment : Hilt_CategoryWallpapersFragment() {
    lateinit var multiPanesChecker: LargeScreenMultiPanesChecker
    /**
     * Created on first access and kept for the fragment's whole life, so it outlives view
     * recreation and the flows below resume from its state.
     */
    private val categoryWallpapersViewModel by viewModels<CategoryWallpapersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    // Starts as null and stays null until the content flow first emits, so the
                    // grid is not drawn before then.
                    val content by
                        categoryWallpapersViewModel.categoryWallpapersContentViewModel
                            .collectAsStateWithLifecycle(initialValue = null)
                    // These StateFlows give their current value at once, and they are collected
                    // only while the view lifecycle is at least STARTED.
                    val showRotationDialog by
                        categoryWallpapersViewModel.showRotationDialog.collectAsStateWithLifecycle()
                    val isRotationLoading by
                        categoryWallpapersViewModel.isRotationLoading.collectAsStateWithLifecycle()
                    val isWallpaperApplying by
                        categoryWallpapersViewModel.isWallpaperApplying.collectAsStateWithLifecycle()
                    val networkPreference by
                        categoryWallpapersViewModel.networkPreference.collectAsStateWithLifecycle()
                    // With no content yet, only the applying progress dialog can show.
                    content?.let {
                        // Dialog options are disabled while the rotation is loading. The confirm
                        // launch is tied to the view's lifecycle scope, so destroying the view
                        // cancels both the rotation start and the pop back.
                        WallpapersScreenContent(
                            wallpapersScreenViewModel = it,
                            shouldShowDialog = showRotationDialog,
                            isDialogOptionEnabled = !isRotationLoading,
                            dialogMessageRes = R.string.start_rotation_dialog_body,
                            onDialogConfirmed = {
                                // Rotation starts first; the screen closes once it has started.
                                viewLifecycleOwner.lifecycleScope.launch(
                                    block = StartRotationThenPopBack(it) { parentFragmentManager.popBackStack() }
                                )
                            },
                            // The Wi-Fi only option is ticked while the rotation asks for an
                            // unmetered network.
                            currentFilter =
                                if (networkPreference == JobInfo.NETWORK_TYPE_UNMETERED) 1 else 0,
                        )
                    }
                    // Shown whenever the view model reports a wallpaper being applied, with or
                    // without content.
                    if (isWallpaperApplying) ApplyWallpaperProgressDialog()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped wallpaper opens the preview, which the wallpaper model repository hands it to.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so no activity is launched while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoryWallpapersViewModel.navigateToPreview.collect {
                    // Each emitted wallpaper opens one preview activity from the host activity.
                    WallpaperPreviewActivity.startForWallpaper(
                        requireActivity(),
                        categoryWallpapersViewModel.persistentWallpaperModelRepository,
                        it,
                    )
                }
            }
        }
    }
}
