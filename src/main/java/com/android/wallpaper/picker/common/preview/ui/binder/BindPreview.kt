/*
 * Collects the wallpaper for one screen together with the picker's selected screen, clickability
 * and tooltip-shown state, and updates the preview view on every combined emission. A clickable
 * preview whose screen is selected launches the full preview when clicked. A clickable preview
 * whose screen is not selected asks to switch to its screen. Then the edit tooltip in the parent
 * layout is shown or hidden, based on a desktop UI flag and the same state. The function suspends
 * while it collects.
 */
package com.android.wallpaper.picker.common.preview.ui.binder

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.compose.ui.platform.ComposeView
import com.android.wallpaper.R
import com.android.wallpaper.config.Flags
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.data.WallpaperModel
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Binds the preview card of the given [screen] (e.g. home or lock): its click handling, selection
 * state and edit tooltip.
 */
suspend fun bindPreview(
    applicationContext: Context,
    view: View,
    screen: Screen,
    onLaunchPreview: (screen: Screen, wallpaper: WallpaperModel) -> Unit,
    onTransitionToScreen: (targetScreen: Screen) -> Unit,
    viewModel: CustomizationPickerViewModel2,
) {
    // combine emits only after all four flows have produced a value, and filterNotNull means
    // nothing is bound until a wallpaper value arrives.
    combine(
        viewModel.basePreviewViewModel.wallpapers
            .filterNotNull()
            .mapToScreen(screen),
        viewModel.selectedPreviewScreen,
        viewModel.isPreviewClickable,
        viewModel.basePreviewViewModel.hasHomepagePreviewTooltipBeenShown,
    ) { wallpaper, selectedPreviewScreen, isPreviewClickable, hasHomepagePreviewTooltipBeenShown ->
        PreviewConfig(
            wallpaper = wallpaper,
            selectedPreviewScreen = selectedPreviewScreen,
            isPreviewClickable = isPreviewClickable,
            hasHomepagePreviewTooltipBeenShown = hasHomepagePreviewTooltipBeenShown,
        )
    }
        .collect { previewConfig ->
            with(previewConfig) {
                // Branch order matters: the non-clickable check comes first, so an unclickable
                // preview is never marked selected, even when its screen is the selected one.
                when {
                    // If the preview clickable is false but the preview is set to clickable,
                    // update the view to be not clickable. Otherwise click event may still be
                    // received based on propagation.
                    !isPreviewClickable -> {
                        view.setOnClickListener(null)
                        view.isClickable = false
                        view.isSelected = false
                    }
                    // When the given screen is currently showing in the preview
                    selectedPreviewScreen == screen -> {
                        view.setOnClickListener(PreviewLaunchClickListener(viewModel, onLaunchPreview, wallpaper))
                        view.isSelected = true
                        view.isClickable = true
                    }
                    else -> {
                        view.setOnClickListener(PreviewTransitionClickListener(onTransitionToScreen, screen))
                        view.isSelected = false
                        view.isClickable = true
                    }
                }
                // Only show the tooltip if the given screen is currently showing in the preview.
                val selected = selectedPreviewScreen == screen
                // The flags provider is fetched from the Hilt singleton component through
                // EntryPoints on every emission instead of being injected.
                val flags: Flags = EntryPoints.get(
                    applicationContext.applicationContext,
                    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
                ).provideFlagsProvider.get() as Flags
                // Example: with desktop UI on, a clickable preview, this screen selected and the
                // tooltip not yet shown, the result is true; if any one of these fails, the
                // tooltip is hidden.
                val shouldShowTooltip = flags.shouldShowDesktopUi(applicationContext) && isPreviewClickable && selected && !hasHomepagePreviewTooltipBeenShown

                val gridLayout = view.parent as? View
                if (shouldShowTooltip) {
                    // Reuses a tooltip that is already inflated, and otherwise inflates the stub;
                    // both lookups give null when the view's parent is not a View.
                    val tooltip = gridLayout?.findViewById<ComposeView>(R.id.edit_tooltip)
                        ?: gridLayout?.findViewById<ViewStub>(R.id.edit_tooltip_stub)?.inflate()

                    (tooltip as? ComposeView)?.apply {
                        setContent(previewTooltipContent)
                        visibility = View.VISIBLE
                    }
                } else {
                    // Only hides a tooltip that has already been inflated; an uninflated stub is
                    // left alone.
                    val tooltip = gridLayout?.findViewById<ComposeView>(R.id.edit_tooltip)
                    tooltip?.visibility = View.GONE
                }
            }
        }
}
