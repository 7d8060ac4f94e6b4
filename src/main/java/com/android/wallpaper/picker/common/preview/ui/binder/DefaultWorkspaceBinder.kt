/*
 * For one preview card, this picks the preview renderer of the card's screen and, once the card's
 * surface has been laid out, asks it to render into that surface. The returned surface package is
 * attached to the SurfaceView, and the returned callback message goes to the workspace callback
 * binder. A lifecycle observer then tears all of this down when the view's lifecycle is destroyed.
 */
package com.android.wallpaper.picker.common.preview.ui.binder

import android.os.Bundle
import android.os.Message
import android.view.SurfaceControlViewHost.SurfacePackage
import android.view.SurfaceView
import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.util.PreviewUtils
import com.google.android.apps.wallpaper.R
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds the workspace of the picker's previews: the card's surface shows the preview that the
 * launcher (home screen) or SystemUI (lock screen) renders for it, and the callback message of
 * that preview goes to the callback binder.
 */
class DefaultWorkspaceBinder : WorkspaceBinder {
    /**
     * All three fields are set by DefaultWorkspaceBinder_Factory before bind is called.
     */
    lateinit var workspaceCallbackBinder: WorkspaceCallbackBinder
    lateinit var homeScreenPreviewUtilsProvider: Provider<*>
    lateinit var lockScreenPreviewUtilsProvider: Provider<*>

    override fun bind(
        view: View,
        customizationPickerViewModel: CustomizationPickerViewModel2,
        colorUpdateViewModel: ColorUpdateViewModel,
        screen: Screen,
        deviceDisplayType: DeviceDisplayType,
        viewLifecycleOwner: LifecycleOwner,
        clockViewFactory: GoogleClockViewFactory,
    ) {
        // Any screen other than HOME_SCREEN uses the lock provider. The provider's result is cast
        // to PreviewUtils, so it must produce one.
        val previewUtils =
            (if (screen == Screen.HOME_SCREEN) homeScreenPreviewUtilsProvider
            else lockScreenPreviewUtilsProvider).get() as PreviewUtils
        // Without preview support the card's surface stays empty and no observer is registered.
        if (!previewUtils.supportsPreview()) return
        val surfaceView = view.requireViewById<SurfaceView>(R.id.workspace_surface)
        // The request needs the surface's size, so it waits for the card's layout.
        surfaceView.doOnLayout {
            // The coroutine runs in the lifecycle's scope, so a view destroyed during rendering
            // cancels it when withContext returns. That happens before anything is attached or
            // observed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Width and height are the surface's pixel size after layout; read before layout
                // they would be 0.
                val request =
                    Bundle().apply {
                        putBinder("host_token", surfaceView.hostToken)
                        putInt("display_id", surfaceView.display.displayId)
                        putInt("width", surfaceView.width)
                        putInt("height", surfaceView.height)
                    }
                // renderPreview blocks, so it runs on the IO dispatcher. A null result ends the
                // coroutine with nothing attached and no observer registered.
                val result =
                    withContext(Dispatchers.IO) { previewUtils.renderPreview(request) }
                        ?: return@launch
                val surfacePackage = result.getParcelable("surface_package", SurfacePackage::class.java)
                surfacePackage?.let { surfaceView.setChildSurfacePackage(it) }
                val callback = result.getParcelable("callback", Message::class.java)
                callback?.let {
                    workspaceCallbackBinder.bind(
                        it,
                        customizationPickerViewModel.customizationOptionsViewModel,
                        colorUpdateViewModel,
                        screen,
                        clockViewFactory,
                        viewLifecycleOwner,
                    )
                }
                // The renderer and the surface are released with the screen.
                viewLifecycleOwner.lifecycle.addObserver(
                    object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // A copy of the callback message goes back to its replyTo messenger if
                            // there is one. Nothing is sent when the render returned no callback.
                            callback?.let { message -> message.replyTo?.send(Message.obtain(message)) }
                            surfacePackage?.release()
                            // unbind is called even when no callback was ever bound.
                            workspaceCallbackBinder.unbind()
                        }
                    }
                )
            }
        }
    }
}
