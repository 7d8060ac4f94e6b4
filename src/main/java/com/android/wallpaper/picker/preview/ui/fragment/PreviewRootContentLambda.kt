/*
 * Stores every argument of the fragment's root preview composable at construction so it can be
 * passed around as a parameterless composable. Each call runs WallpaperPreviewRootContent on the
 * stored fragment with the foldable flag, the four surfaces, the display sizes, the launcher and
 * the modifier.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import android.content.Intent
import android.view.SurfaceView

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes

class PreviewRootContentLambda(private val fragment: WallpaperPreviewFragment,private val isFoldable: Boolean,private val lockSurfaceView: SurfaceView,private val homeSurfaceView: SurfaceView,private val lockUnfoldedSurfaceView: SurfaceView,private val homeUnfoldedSurfaceView: SurfaceView,private val displaySizes: DisplaySizes,private val launcher: ActivityResultLauncher<Intent>,private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        fragment.WallpaperPreviewRootContent(isFoldable,lockSurfaceView,homeSurfaceView,lockUnfoldedSurfaceView,homeUnfoldedSurfaceView,displaySizes,launcher,modifier)
    }
}
