package com.android.wallpaper.picker.lockscreen.ui.fragment

/**
 * Keys specifying the identity of each scene in [LockscreenCustomizationFragment]'s [com.android.compose.animation.scene.SceneTransitionLayout].
 */
enum class SceneIdentity {

    /**
     * Each value backs exactly one key in Scenes.
     */
    Full,

    Gallery,

    Edit,
}
