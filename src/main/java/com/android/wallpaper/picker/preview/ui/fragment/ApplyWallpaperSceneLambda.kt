/*
 * Adapts the fragment's apply-wallpaper screen into a composable that takes a ContentScope. The
 * constructor fixes the foldable flag, scene layout state, pager state, the four preview surfaces
 * and the display sizes. Each call reads the fragment's view model and passes everything to
 * ApplyWallpaperScene.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import android.view.SurfaceView

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.wallpaper.picker.preview.ui.view.ApplyWallpaperScene
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes

class ApplyWallpaperSceneLambda(private val isFoldable: Boolean,private val fragment: WallpaperPreviewFragment,private val layoutState: MutableSceneTransitionLayoutState,private val pagerState: PagerState,private val lockSurfaceView: SurfaceView,private val homeSurfaceView: SurfaceView,private val lockUnfoldedSurfaceView: SurfaceView,private val homeUnfoldedSurfaceView: SurfaceView,private val displaySizes: DisplaySizes) {
    @Composable
    operator fun invoke(scope: ContentScope) {
        val model = fragment.wallpaperPreviewViewModel
        val viewModel = model
        // Keyed on the fragment, so recompositions reuse one callback object, and a new one is
        // made only when a different fragment is supplied.
        val onWallpaperApplied = remember(fragment) { fragment::onWallpaperApplied }
        ApplyWallpaperScene(scope,isFoldable,viewModel,layoutState,pagerState,lockSurfaceView,homeSurfaceView,lockUnfoldedSurfaceView,homeUnfoldedSurfaceView,displaySizes,onWallpaperApplied)
    }
}
