/*
 * Builds the picker's launcher screen in onCreate. It fills the lock and home option containers
 * with entries from CustomizationOptionViewUtil, builds their floating sheets, and hands both to
 * CustomizationOptionsBinder with navigation callbacks, then binds the two preview cards. The
 * options view model's selectedOption holds which option is open, and the back callback, the
 * toolbar's back action and the binder all read or write it. Category and collection screens are
 * fragments pushed on the back stack over android.R.id.content. onDestroy stops the options
 * binding.
 */
package com.android.wallpaper.picker.customization.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.module.LargeScreenMultiPanesChecker
import com.android.wallpaper.picker.category.ui.view.CategoriesFragment
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceBinder
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceCallbackBinder
import com.android.wallpaper.picker.common.preview.ui.binder.bindPreview
import com.android.wallpaper.picker.compose.ComposeTracingStartable
import com.android.wallpaper.picker.customization.ui.binder.CustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.android.wallpaper.util.DisplayUtils
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/**
 * The launcher screen: the toolbar, the previews of the lock and home screens, their customization
 * options, and the floating sheet of the selected option.
 */
class CustomizationPickerActivity : Hilt_CustomizationPickerActivity() {
    lateinit var colorUpdateViewModel: ColorUpdateViewModel
    lateinit var composeTracingStartable: ComposeTracingStartable
    lateinit var displayUtils: DisplayUtils
    lateinit var logger: ThemesUserEventLogger
    lateinit var multiPanesChecker: LargeScreenMultiPanesChecker
    lateinit var customizationOptionViewUtil: CustomizationOptionViewUtil
    lateinit var iconStyleViewUtil: IconStyleViewUtil
    lateinit var customizationOptionsBinder: CustomizationOptionsBinder
    lateinit var toolbarBinder: ToolbarBinder
    lateinit var clockViewFactory: ThemePickerClockViewFactory
    lateinit var workspaceCallbackBinder: WorkspaceCallbackBinder
    lateinit var workspaceBinder: WorkspaceBinder
    lateinit var wallpaperModelRepository: PersistentWallpaperModelRepository
    /**
     * Created through the activity's default view model factory, which the Hilt base wraps; as a
     * ViewModel it survives configuration changes.
     */
    private val customizationPickerViewModel by viewModels<CustomizationPickerViewModel2>()
    /**
     * Kept from onCreate so that onDestroy can stop the binding; it stays null if onCreate never
     * reached the bind call.
     */
    private var customizationOptionsBinding: CustomizationOptionsBinder.CustomizationOptionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customization_picker)
        // The layout's own root is the first child of the content frame. It stays in that frame
        // when fragments are placed there, so the listener below only toggles its visibility.
        val rootView = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The options hide while a screen of the back stack (categories, wallpapers) covers them.
        supportFragmentManager.addOnBackStackChangedListener {
            // Example: after one navigation the count is 1 and the options hide; back pops that
            // entry, the count returns to 0 and they show again.
            rootView.isVisible = supportFragmentManager.backStackEntryCount == 0
        }
        val optionsViewModel = customizationPickerViewModel.customizationOptionsViewModel
        // The toolbar's back action goes through navigateBack, so it closes an open sheet before
        // it leaves the picker.
        toolbarBinder.bind(requireViewById(R.id.toolbar), optionsViewModel, colorUpdateViewModel, this) {
            navigateBack()
        }
        // Back with a sheet open closes the sheet.
        val closeSheet = onBackPressedDispatcher.addCallback(this, false) { optionsViewModel.selectOption(null) }
        // The callback is enabled only while an option is selected. With none selected it stays
        // disabled, and back falls through to the fragment back stack or the activity's default
        // handling. The collection runs in lifecycleScope, so it ends when the activity is
        // destroyed.
        lifecycleScope.launch { optionsViewModel.selectedOption.collect { closeSheet.isEnabled = it != null } }

        val data = CustomizationOptionsData()
        // Lock comes first and home second, and the destructuring relies on that order. Each entry
        // view is added to its screen's container in the order getOptionEntries returns, and the
        // option-to-view pairs are kept for the binder.
        val (lockScreenOptions, homeScreenOptions) =
            listOf(
                    Screen.LOCK_SCREEN to R.id.lock_customization_option_container,
                    Screen.HOME_SCREEN to R.id.home_customization_option_container,
                )
                .map { (screen, containerId) ->
                    val container = requireViewById<LinearLayout>(containerId)
                    customizationOptionViewUtil
                        .getOptionEntries(data, screen, container, layoutInflater)
                        .onEach { (_, entry) -> container.addView(entry) }
                }
        // Built from the same data object as the entries; the result maps each option to its sheet
        // view inside the floating sheet container.
        val floatingSheetViews =
            customizationOptionViewUtil.initFloatingSheet(
                data,
                requireViewById<FrameLayout>(R.id.floating_sheet_container),
                layoutInflater,
            )
        // The first two callbacks open the categories and collection screens. The third to sixth
        // callbacks are empty and no result launcher is given, so this screen offers no action for
        // them.
        customizationOptionsBinding =
            customizationOptionsBinder.bind(
                data,
                rootView,
                lockScreenOptions,
                homeScreenOptions,
                floatingSheetViews,
                customizationPickerViewModel,
                colorUpdateViewModel,
                this,
                { navigateToWallpaperCategoriesScreen() },
                { navigateToWallpaperCollectionScreen() },
                {},
                {},
                {},
                {},
                iconStyleViewUtil,
                null,
            )
        customizationOptionsBinder.bindDiscardChangesDialog(optionsViewModel, this, this)
        bindPreviews()
    }

    /**
     * The lock and home screen cards: each shows its screen's wallpaper under the launcher's or
     * SystemUI's preview; a tap selects its screen, or opens the preview of its wallpaper when it is
     * the selected one.
     */
    private fun bindPreviews() {
        val basePreviewViewModel = customizationPickerViewModel.basePreviewViewModel
        // Each card pairs its screen and view id with that screen's static wallpaper preview view
        // model, whose low-resolution bitmap fills the card's image.
        listOf(
                Triple(Screen.LOCK_SCREEN, R.id.lock_preview, basePreviewViewModel.staticLockWallpaperPreviewViewModel),
                Triple(Screen.HOME_SCREEN, R.id.home_preview, basePreviewViewModel.staticHomeWallpaperPreviewViewModel),
            )
            .forEach { (screen, cardId, staticPreviewViewModel) ->
                val card = requireViewById<ViewGroup>(cardId)
                // bindPreview runs in its own coroutine, so the bitmap collection below starts
                // without waiting for it; both end at the latest when the activity is destroyed.
                lifecycleScope.launch {
                    bindPreview(
                        applicationContext,
                        card,
                        screen,
                        onLaunchPreview = { _, wallpaper ->
                            WallpaperPreviewActivity.startForWallpaper(this@CustomizationPickerActivity, wallpaperModelRepository, wallpaper)
                        },
                        onTransitionToScreen = { customizationPickerViewModel.selectPreviewScreen(it) },
                        customizationPickerViewModel,
                    )
                }
                // Collected in lifecycleScope without repeatOnLifecycle, so the image keeps
                // updating while the activity is stopped.
                lifecycleScope.launch {
                    staticPreviewViewModel.lowResBitmap.collect {
                        card.requireViewById<ImageView>(R.id.wallpaper_image).setImageBitmap(it)
                    }
                }
                // The cast requires the injected clock factory to be a GoogleClockViewFactory; any
                // other type throws ClassCastException here.
                workspaceBinder.bind(
                    card,
                    customizationPickerViewModel,
                    colorUpdateViewModel,
                    screen,
                    DeviceDisplayType.SINGLE,
                    this,
                    clockViewFactory as GoogleClockViewFactory,
                )
            }
        val lockCard = requireViewById<ViewGroup>(R.id.lock_preview)
        // The lock card serves as both the host and the container of the clock preview; when the
        // util creates no preview, nothing is bound.
        customizationOptionViewUtil.createClockPreviewAndAddToParent(lockCard, layoutInflater)?.let {
            customizationOptionsBinder.bindClockPreview(
                applicationContext, it, lockCard, lockCard, customizationPickerViewModel, colorUpdateViewModel, this, clockViewFactory,
            )
        }
    }

    override fun onDestroy() {
        // Stops the options binding before the base class clears its saved-state holder.
        customizationOptionsBinding?.onDestroy()
        super.onDestroy()
    }

    /** Closes the open sheet; with none open, leaves the picker. */
    private fun navigateBack() {
        val optionsViewModel = customizationPickerViewModel.customizationOptionsViewModel
        // Uses the same order as the back callback: an open sheet is closed first, and the
        // activity finishes only when no option is selected.
        if (optionsViewModel.selectedOption.value != null) optionsViewModel.selectOption(null) else finish()
    }

    /** Shows the wallpapers of the collection selected for that screen; back returns to the options. */
    private fun navigateToWallpaperCollectionScreen() {
        // replace swaps only fragments in the content frame. addToBackStack(null) lets back pop
        // this screen, and the pop fires the back-stack listener, which shows the options again.
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, CategoryWallpapersFragment())
            .addToBackStack(null)
            .commit()
    }

    /** Shows the wallpaper categories over the options; back returns to them. */
    private fun navigateToWallpaperCategoriesScreen() {
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, CategoriesFragment())
            .addToBackStack(null)
            .commit()
    }
}
