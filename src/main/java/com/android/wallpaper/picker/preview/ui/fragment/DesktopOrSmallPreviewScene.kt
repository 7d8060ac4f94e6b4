/*
 * Renders either the desktop preview scene or the small wallpaper preview scene for a
 * ContentScope, choosing by the fragment's isDesktopUi flag each time it composes. Both branches
 * take the view model and logger from the fragment. They build remembered helper objects from the
 * fragment and the activity result launcher. They then pass these on together with the fixed
 * surfaces, layout state, pager state and display sizes.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import android.content.Intent
import android.view.SurfaceView

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.preview.ui.view.DesktopPreviewScene
import com.android.wallpaper.picker.preview.ui.view.SmallWallpaperPreviewScene
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes

class DesktopOrSmallPreviewScene(private val fragment: WallpaperPreviewFragment,private val layoutState: MutableSceneTransitionLayoutState,private val pagerState: PagerState,private val lockSurfaceView: SurfaceView,private val homeSurfaceView: SurfaceView,private val displaySizes: DisplaySizes,private val launcher: ActivityResultLauncher<Intent>,private val isFoldable: Boolean,private val lockUnfoldedSurfaceView: SurfaceView,private val homeUnfoldedSurfaceView: SurfaceView) {
    @Composable
    operator fun invoke(scope: ContentScope) {
        val isDesktopUi = fragment.isDesktopUi
        // The remembered values live in separate branches, so flipping this flag between
        // compositions discards one branch's objects and builds fresh ones for the other.
        if (isDesktopUi) {
            val model = fragment.wallpaperPreviewViewModel
            val viewModel = model
            val logger = fragment.logger
            // The desktop branch builds its helpers with indices 0 and 8, and the small branch
            // uses 1 and 9. Keys include the launcher because this object is constructed with it.
            val windowInsets = remember(fragment, launcher) { PreviewTouchCallback(0, fragment, launcher) }
            val smallPreviewBlurFraction = remember(fragment) { ScenePreviewTransitionWithFragment(8, fragment) }
            val onWallpaperApplied = remember(fragment) { fragment::onWallpaperApplied }
            DesktopPreviewScene(scope,viewModel,layoutState,pagerState,lockSurfaceView,homeSurfaceView,displaySizes,logger,windowInsets,smallPreviewBlurFraction,launcher,onWallpaperApplied)
        } else {
            val model = fragment.wallpaperPreviewViewModel
            val viewModel = model
            val onWallpaperApplied = remember(fragment) { fragment::onWallpaperApplied }
            val logger = fragment.logger
            val previewScreenFlow = remember(fragment, launcher) { PreviewTouchCallback(1, fragment, launcher) }
            val smallPreviewBlurFraction = remember(fragment) { ScenePreviewTransitionWithFragment(9, fragment) }
            // Unlike the desktop scene, this one also receives the foldable flag and the unfolded
            // lock and home surfaces, and its final argument is passed as null.
            SmallWallpaperPreviewScene(scope,isFoldable,viewModel,layoutState,pagerState,lockSurfaceView,lockUnfoldedSurfaceView,homeSurfaceView,homeUnfoldedSurfaceView,displaySizes,logger,onWallpaperApplied,previewScreenFlow,smallPreviewBlurFraction,launcher,null)
        }
    }
}
