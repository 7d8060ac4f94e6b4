/*
 * For each option entry, bind either starts a coroutine, for the two wallpapers entries, or sets a
 * click listener that selects the option in CustomizationOptionsViewModel. One more coroutine
 * follows selectedOption while the owner is started and shows the floating sheet container and the
 * matching sheet. The returned binding cancels these coroutines on onDestroy. Each wallpapers
 * coroutine runs the picker entry binding beside the carousel binding. The carousel binding gets
 * the preview repository from the application's singleton component and tints the entry's buttons
 * while it runs.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil.DefaultHomeCustomizationOption
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil.DefaultLockCustomizationOption
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Binds the picker's customization options of the wallpaper picker; one instance serves the whole
 * app. The wallpapers entries open the wallpaper categories and show their wallpaper carousel; any
 * other entry selects its option, and only the selected option's floating sheet shows.
 */
class DefaultCustomizationOptionsBinder : CustomizationOptionsBinder {

    override fun bind(
        optionsData: CustomizationOptionsData,
        view: View,
        lockScreenOptions: List<Pair<CustomizationOption, View>>,
        homeScreenOptions: List<Pair<CustomizationOption, View>>,
        floatingSheetViews: Map<CustomizationOption, View>,
        viewModel: CustomizationPickerViewModel2,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        firstAction: (Screen) -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: (Screen) -> Unit,
        sixthAction: () -> Unit,
        iconStyleViewUtil: IconStyleViewUtil?,
        resultLauncher: ActivityResultLauncher<*>?,
    ): CustomizationOptionsBinder.CustomizationOptionsBinding {
        val optionsViewModel = viewModel.customizationOptionsViewModel
        // mapNotNull keeps one job per wallpapers entry; other entries yield null because a click
        // listener needs no coroutine. Lock entries are handled before home entries.
        val jobs =
            (lockScreenOptions + homeScreenOptions).mapNotNull { (option, entry) ->
                when (option) {
                    DefaultLockCustomizationOption.WALLPAPERS,
                    DefaultHomeCustomizationOption.WALLPAPERS ->
                        lifecycleOwner.lifecycleScope.launch {
                            // Picks which screen's carousel view model this entry uses.
                            val screen =
                                if (option == DefaultLockCustomizationOption.WALLPAPERS) Screen.LOCK_SCREEN
                                else Screen.HOME_SCREEN
                            // A child coroutine, so the entry binding runs beside the carousel
                            // binding and both end when this job is cancelled. The entry must be a
                            // WallpaperPickerEntry, or the cast fails.
                            launch {
                                bindWallpaperPickerEntry(
                                    lifecycleOwner,
                                    viewModel,
                                    entry as WallpaperPickerEntry,
                                    expandPrimaryHeader = fifthAction,
                                    navigateToWallpaperCategoriesScreen = firstAction,
                                )
                            }
                            // bindWallpaperCarousel suspends until its children finish, so this
                            // job stays active while the carousel is bound. Its icon style tile
                            // selects the home screen's APP_ICONS option even when the entry
                            // belongs to the lock screen.
                            bindWallpaperCarousel(
                                entry as WallpaperPickerEntry,
                                viewModel.wallpaperCarouselViewModel(screen),
                                colorUpdateViewModel,
                                lifecycleOwner,
                                navigateToWallpaperCollectionScreen = secondAction,
                                navigateToIconStyle = {
                                    optionsViewModel.selectOption(ThemePickerHomeCustomizationOption.APP_ICONS)
                                },
                            )
                        }
                    else -> {
                        // A click selects this option, and the sheet coroutine below turns that
                        // selection into showing its sheet; this entry returns no job.
                        entry.setOnClickListener { optionsViewModel.selectOption(option) }
                        null
                    }
                }
            }

        // While the owner is started, each emission shows the container only when an option is
        // selected and shows each sheet only when its option is the selected one. Example: with
        // options A and B, selecting B shows the container and B's sheet and hides A's, and
        // selecting null hides the container. Stopping the owner pauses this and leaves the views
        // as they are.
        val sheetJob =
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    optionsViewModel.selectedOption.collect { selected ->
                        view.requireViewById<View>(R.id.floating_sheet_container).isVisible =
                            selected != null
                        floatingSheetViews.forEach { (option, sheet) ->
                            sheet.isVisible = option == selected
                        }
                    }
                }
            }

        // Cancelling a wallpapers job also cancels its two children and, through the finally in
        // bindWallpaperCarousel, disposes the button tint.
        return object : CustomizationOptionsBinder.CustomizationOptionsBinding {
            override fun onDestroy() {
                (jobs + sheetJob).forEach { it.cancel() }
            }
        }
    }

    /**
     * The carousel of a wallpapers entry: a tapped photo opens its preview, the title the
     * collection that the carousel selected, through [navigateToWallpaperCollectionScreen], the
     * icon style tile the App icons sheet, through [navigateToIconStyle]. The effects tiles do
     * nothing: the code names no way to open the effects app. The entry's buttons take the
     * primary colour.
     */
    private suspend fun bindWallpaperCarousel(
        entry: WallpaperPickerEntry,
        carouselViewModel: WallpaperCarouselViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        navigateToWallpaperCollectionScreen: () -> Unit,
        navigateToIconStyle: () -> Unit,
    ) = coroutineScope {
        // Runs in its own child so the labels are collected as long as the carousel is bound;
        // coroutineScope waits for it before returning.
        launch {
            collectWallpaperPickerEntryLabels(
                lifecycleOwner,
                carouselViewModel,
                entry.requireViewById(R.id.suggested_photos_label),
                entry.requireViewById(R.id.suggested_photos_label_container),
            )
        }
        // Read through EntryPoints from the application context's singleton component rather than
        // passed in; every preview launched from this carousel gets this same repository.
        val wallpaperModelRepository =
            EntryPoints.get(entry.context.applicationContext, SingletonCImpl::class.java)
                .persistentWallpaperModelRepositoryProvider
                .get() as PersistentWallpaperModelRepository
        // Applies the primary colour without fading, since shouldAnimate always returns false.
        val buttonsTint =
            ColorUpdateBinder.bind(
                lifecycleOwner,
                colorUpdateViewModel.colorPrimary,
                { false },
                WallpaperPickerEntryTintLambda(entry, 1),
            )
        // The tint handle is disposed whenever this call returns or throws, including on
        // cancellation, so the tint follows the colour only while the entry binding runs.
        try {
            WallpaperPickerEntryBinder.bind(
                WallpaperPickerEntryBinder.Views(
                    wxlContainerView = entry.requireViewById(R.id.wxl_container),
                    wallpaperPickerView = entry,
                    wallpaperCarouselContainer = entry.requireViewById(R.id.wallpaper_carousel_container),
                    wallpaperCarousel = entry.requireViewById(R.id.wallpaper_carousel),
                    wallpaperTitle = entry.requireViewById(R.id.wallpaper_title),
                ),
                carouselViewModel,
                colorUpdateViewModel,
                shouldAnimateColor = { false },
                navigateToWallpaperCollectionScreen = { navigateToWallpaperCollectionScreen() },
                navigateToPreviewScreen = { wallpaper ->
                    WallpaperPreviewActivity.startForWallpaper(entry.context, wallpaperModelRepository, wallpaper)
                },
                navigateToExtendedWallpaperEffects = {},
                navigateToPackThemeActivity = {},
                navigateToIntent = {},
                navigateToIconStyle = navigateToIconStyle,
                navigateToClockEditor = {},
                onWallpaperTitleVisible = {},
                onWallpaperTitleGone = {},
                onWallpaperPickerEntryVisible = {},
                onWallpaperPickerEntryGone = {},
                userEventLogger = carouselViewModel.logger,
                curatedPhotosTimeUtil = carouselViewModel.curatedPhotosTimeUtil,
                uriAccessor = { null },
                lifecycleOwner = lifecycleOwner,
            )
        } finally {
            buttonsTint.dispose()
        }
    }

    /** The wallpaper picker has no clock preview; the theme picker's binder binds one. */
    override fun bindClockPreview(
        context: Context,
        clockHostView: View,
        lockPreviewView: View,
        clockContainerView: View,
        viewModel: CustomizationPickerViewModel2,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        clockViewFactory: ThemePickerClockViewFactory,
    ) {}

    /** None of the wallpaper picker's options holds changes to discard, so there is no dialog. */
    override fun bindDiscardChangesDialog(
        viewModel: CustomizationOptionsViewModel,
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity,
    ) {}
}
