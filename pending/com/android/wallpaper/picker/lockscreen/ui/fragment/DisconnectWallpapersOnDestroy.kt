/*
 * Suspends while the fragment's live-wallpaper connection helper runs its disconnectAll call.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

private suspend fun disconnectWallpapersOnDestroy(fragment: LockscreenCustomizationFragment) {
    val connectionUtils = fragment.liveWallpaperConnectionUtils
    connectionUtils.disconnectAll()
}
