/*
 * Collects preview configurations and updates one preview view per screen. Each emission rewires
 * the view's click listener, selection and clickability, then shows or hides an edit tooltip held
 * in the parent layout. The tooltip view is looked up by id, or inflated once from its stub, so
 * later emissions reuse it. All changing state lives in the view tree, and the collector's own
 * fields never change.
 */
package com.android.wallpaper.picker.common.preview.ui.binder

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.android.wallpaper.R
import com.android.wallpaper.config.Flags
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.data.WallpaperModel
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector is bound to one screen, and comparing that screen with the config's selected
 * screen decides every branch below.
 */
internal class PreviewConfigCollector(
    private val applicationContext: Context,
    private val viewModel: CustomizationPickerViewModel2,
    private val screen: Screen,
    private val view: View,
    private val onLaunchPreview: (WallpaperModel) -> Unit,
    private val onTransitionToScreen: (Screen) -> Unit,
) : FlowCollector<PreviewConfig> {

    override suspend fun emit(config: PreviewConfig) {
        val wallpaper = config.wallpaper
        val selectedPreviewScreen = config.selectedPreviewScreen
        val isPreviewClickable = config.isPreviewClickable
        val hasHomepagePreviewTooltipBeenShown = config.hasHomepagePreviewTooltipBeenShown

        // Handle click listener
        if (isPreviewClickable) {
            // The selected screen's preview launches the full preview of the current wallpaper.
            // For example, if this collector's screen is not the selected one, a click asks to
            // transition to this screen, and the view is marked unselected.
            if (selectedPreviewScreen == screen) {
                view.setOnClickListener(
                    LaunchPreviewClickListener(
                        viewModel = viewModel,
                        onLaunchPreview = onLaunchPreview,
                        wallpaper = wallpaper,
                    )
                )
                view.isSelected = true
            } else {
                view.setOnClickListener(
                    TransitionClickListener(
                        transitionToScreen = onTransitionToScreen,
                        screen = screen,
                    )
                )
                view.isSelected = false
            }
            view.isClickable = true
        } else {
            // When previews aren't clickable, the listener is cleared and the view reset to
            // unselected, so a listener set by an earlier emission can't fire.
            view.setOnClickListener(null)
            view.isClickable = false
            view.isSelected = false
        }

        // Handle tooltip
        val isSelected = (selectedPreviewScreen == screen)
        val isDesktopUiEnabled = (EntryPoints.get(
                applicationContext.applicationContext,
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
            )
            .provideFlagsProvider
            .get() as Flags).shouldShowDesktopUi(applicationContext)
        // All four conditions must hold. For instance, a selected, clickable preview whose tooltip
        // was already shown gets no tooltip, and any existing tooltip is set to GONE below.
        val shouldShowTooltip =
            isDesktopUiEnabled &&
                isPreviewClickable &&
                isSelected &&
                !hasHomepagePreviewTooltipBeenShown

        // The tooltip lives in the parent, not in the preview view itself. If the parent isn't a
        // View, nothing is shown or hidden.
        val parent = view.parent as? View

        if (shouldShowTooltip) {
            // Try to find already inflated view first (reuse case)
            var composeView: ComposeView? = parent?.findViewById(R.id.edit_tooltip)

            // If not found, try to inflate stub (first time case)
            if (composeView == null) {
                // A ViewStub removes itself from its parent when inflated, so this lookup succeeds
                // only the first time, and later emissions take the reuse path above.
                val inflated =
                    parent?.findViewById<ViewStub>(R.id.edit_tooltip_stub)?.inflate()
                // If the inflated layout isn't a ComposeView, the cast yields null and no tooltip
                // is shown.
                composeView = inflated as? ComposeView
            }

            composeView?.let {
                // Content is set again on every emission that shows the tooltip, filling the view
                // with a box aligned to the top start.
                it.setContent {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {}
                }
                it.visibility = View.VISIBLE
            }
        } else {
            // Hide tooltip if it exists
            val composeView = parent?.findViewById<ComposeView>(R.id.edit_tooltip)
            composeView?.visibility = View.GONE
        }
    }
}
