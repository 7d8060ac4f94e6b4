/*
 * Declares one SceneKey per SceneIdentity value with a debug name; the scene-setting functions
 * here target these shared keys.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import com.android.compose.animation.scene.SceneKey

object Scenes {
    val Full = SceneKey(identity = SceneIdentity.Full, debugName = "FullScene")

    val Gallery = SceneKey(identity = SceneIdentity.Gallery, debugName = "GalleryScene")

    val Edit = SceneKey(identity = SceneIdentity.Edit, debugName = "EditScene")
}
