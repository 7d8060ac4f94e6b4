/*
 * Registers the preview layout's scene transitions on a SceneTransitionsBuilder, starting either
 * from the small preview or from the configure preview. The apply-wallpaper and configure targets
 * use ScenePreviewTransition objects built from an index alone. Every full-screen preview target
 * uses a ScenePreviewTransitionWithFragment built from an index and the fragment.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import com.android.compose.animation.scene.SceneTransitionsBuilder
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment.Scenes

class ScenesTransitionsSetup(private val isFoldable: Boolean,private val fragment: WallpaperPreviewFragment): (SceneTransitionsBuilder) -> Unit {
    override operator fun invoke(builder: SceneTransitionsBuilder) {
        builder.from(Scenes.SmallPreview, Scenes.ApplyWallpaper,
            ScenePreviewTransition(0))
        val fullLockPreviewTransitionWithWrapping = ScenePreviewTransitionWithFragment(0, fragment)
        builder.from(Scenes.SmallPreview, Scenes.FullLockPreview,
            fullLockPreviewTransitionWithWrapping)
        val fullHomePreviewTransitionWithWrapping = ScenePreviewTransitionWithFragment(1, fragment)
        builder.from(Scenes.SmallPreview, Scenes.FullHomePreview,
            fullHomePreviewTransitionWithWrapping)
        // Unfolded targets are registered only on foldable devices. A non-foldable device gets six
        // transitions here and a foldable one gets ten, and fragment-backed indices 2, 3, 6 and 7
        // go unused when isFoldable is false.
        if (isFoldable) {
            val fullLockUnfoldedPreviewTransitionWithWrapping = ScenePreviewTransitionWithFragment(2, fragment)
            builder.from(Scenes.SmallPreview, Scenes.FullLockUnfoldedPreview,
                fullLockUnfoldedPreviewTransitionWithWrapping)
            val fullHomeUnfoldedPreviewTransitionWithWrapping = ScenePreviewTransitionWithFragment(3, fragment)
            builder.from(Scenes.SmallPreview, Scenes.FullHomeUnfoldedPreview,
                fullHomeUnfoldedPreviewTransitionWithWrapping)
        }
        builder.from(Scenes.SmallPreview, Scenes.ConfigurePreview,
            ScenePreviewTransition(1))
        // The same full-screen targets are reached again from the configure preview, using
        // fragment-backed indices 4 to 7 in place of the 0 to 3 used from the small preview.
        val fullLockPreviewTransitionFromFullscreenConfigureWithWrapping = ScenePreviewTransitionWithFragment(4, fragment)
        builder.from(Scenes.ConfigurePreview, Scenes.FullLockPreview,
            fullLockPreviewTransitionFromFullscreenConfigureWithWrapping)
        val fullHomePreviewTransitionFromFullscreenConfigureWithWrapping = ScenePreviewTransitionWithFragment(5, fragment)
        builder.from(Scenes.ConfigurePreview, Scenes.FullHomePreview,
            fullHomePreviewTransitionFromFullscreenConfigureWithWrapping)
        if (isFoldable) {
            val fullLockUnfoldedPreviewTransitionFromFullscreenConfigureWithWrapping = ScenePreviewTransitionWithFragment(6, fragment)
            builder.from(Scenes.ConfigurePreview, Scenes.FullLockUnfoldedPreview,
                fullLockUnfoldedPreviewTransitionFromFullscreenConfigureWithWrapping)
            val fullHomeUnfoldedPreviewTransitionFromFullscreenConfigureWithWrapping = ScenePreviewTransitionWithFragment(7, fragment)
            builder.from(Scenes.ConfigurePreview, Scenes.FullHomeUnfoldedPreview,
                fullHomeUnfoldedPreviewTransitionFromFullscreenConfigureWithWrapping)
        }
    }
}
