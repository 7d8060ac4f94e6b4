/*
 * Disposable handle for a style option that is showing the loading mesh. dispose first disposes
 * the handle it wraps, which is the preset selection handle when there is one. It then stops the
 * mesh and returns the view to an enabled, accessible state, with the background visible and the
 * foreground centered at the fixed thumbnail size.
 */
package com.android.customization.picker.clock.ui.binder

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.systemui.surfaceeffects.view.fluidmesh.FluidMeshDrawable
import com.android.wallpaper.picker.option.ui.view.OptionItemBackground
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.DisposableHandle

class ClockStyleLoadingHandle(
    private val prevHandle: DisposableHandle?,
    private val loadingDrawable: FluidMeshDrawable,
    private val view: View,
    private val backgroundView: OptionItemBackground?,
    private val foregroundView: ImageView?,
) : DisposableHandle {

    override fun dispose() {
        prevHandle?.dispose()

        // Stop the loading animation and restore the option
        loadingDrawable.stop()
        view.isEnabled = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        backgroundView?.visibility = View.VISIBLE

        // This is the same dimension bindClockStylePayload uses for a thumbnail that is not
        // loading, so both paths give the foreground one size.
        val size = view.resources.getDimensionPixelSize(
            R.dimen.floating_sheet_clock_style_option_thumbnail_size
        )

        foregroundView?.apply {
            // Restore the thumbnail size
            layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
        }
    }
}
