/*
 * Routes a touch-event callback to one of four fragment flows, chosen by the preview target's
 * screen and display type. The callback is assigned as that flow's value, replacing whatever
 * callback the flow held before.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget

class PreviewTargetStateUpdater(private val fragment: WallpaperPreviewFragment):
    (PreviewTarget, (SceneTouchEvent?) -> Unit) -> Unit {
    override operator fun invoke(previewTarget: PreviewTarget, onTouchEventChanged: (SceneTouchEvent?) -> Unit) {
        val deviceDisplayType = previewTarget.deviceDisplayType
        when (previewTarget.screen) {
            Screen.LOCK_SCREEN -> when (deviceDisplayType) {
                // Single and folded displays share the same flow, so a lock-screen target of
                // either type lands in fullLockPreviewOnDispatchTouchEventFlow. Only UNFOLDED
                // targets reach the unfolded flows, for example HOME_SCREEN with UNFOLDED goes to
                // fullHomeUnfoldedPreviewOnDispatchTouchEventFlow.
                DeviceDisplayType.SINGLE,
                DeviceDisplayType.FOLDED ->
                    fragment.fullLockPreviewOnDispatchTouchEventFlow.value = onTouchEventChanged
                DeviceDisplayType.UNFOLDED ->
                    fragment.fullLockUnfoldedPreviewOnDispatchTouchEventFlow.value = onTouchEventChanged
            }
            Screen.HOME_SCREEN -> when (deviceDisplayType) {
                DeviceDisplayType.SINGLE,
                DeviceDisplayType.FOLDED ->
                    fragment.fullHomePreviewOnDispatchTouchEventFlow.value = onTouchEventChanged
                DeviceDisplayType.UNFOLDED ->
                    fragment.fullHomeUnfoldedPreviewOnDispatchTouchEventFlow.value = onTouchEventChanged
            }
        }
    }
}
