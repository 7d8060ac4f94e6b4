/*
 * Holds the preview screen's state in lateinit fields that are assigned after construction, so
 * reading one before it is set throws UninitializedPropertyAccessException. Composables write the
 * underscored mutable flows; for example, the small preview scene writes _currentPreviewScreen and
 * _smallPreviewSelectedTab. applyStaticWallpaper launches in viewModelScope and returns at once,
 * while applyLiveWallpaper suspends in its caller's scope. Both methods turn a set of screens into
 * a WallpaperDestination through toDestination and end by hiding the set-wallpaper progress bar.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import android.app.WallpaperColors
import android.content.Context
import android.graphics.Point
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.customization.picker.clock.shared.ClockSize
import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.picker.customization.shared.model.WallpaperColorsModel
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor
import com.android.wallpaper.picker.preview.shared.model.ImageEffectsModel
import com.android.wallpaper.picker.preview.ui.binder.ApplyWallpaperOptionsProviderGoogle
import com.android.wallpaper.util.DisplayUtils
import com.android.wallpaper.util.PreviewUtils
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.android.wallpaper.util.WallpaperConnection.WhichPreview
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The preview screen's state: the wallpaper in preview, its small and full previews, and the set
 * wallpaper dialog. WallpaperPreviewViewModel_Factory fills in its dependencies and flows.
 */
class WallpaperPreviewViewModel : ViewModel() {
    lateinit var interactor: WallpaperPreviewInteractor
    /**
     * Null until a wallpaper is set; the small previews then show only the placeholder.
     */
    lateinit var wallpaper: StateFlow<WallpaperModel?>
    lateinit var previewActionsViewModel: PreviewActionsViewModel
    lateinit var displayUtils: DisplayUtils
    lateinit var applyWallpaperOptionsProvider: ApplyWallpaperOptionsProviderGoogle
    lateinit var homePreviewUtils: PreviewUtils
    lateinit var lockPreviewUtils: PreviewUtils
    lateinit var context: Context
    lateinit var wallpaperAppliedStatusChecker: WallpaperAppliedStatusChecker
    lateinit var liveWallpaperConnectionUtils: LiveWallpaperConnectionUtils
    lateinit var staticWallpaperPreviewViewModel: StaticWallpaperPreviewViewModel

    lateinit var smallerDisplaySize: Point
    lateinit var _wallpaperDisplaySize: MutableStateFlow<Point>
    lateinit var wallpaperDisplaySize: StateFlow<Point>
    lateinit var displaySizes: StateFlow<DisplaySizes>
    /**
     * These plain flags have defaults, so unlike the lateinit fields they can be read before
     * anything assigns them.
     */
    var isDesktopUi = false
    var isViewAsHome = false
    var launchedForWallpaperEffects = false
    var defaultSelectedEffect: String? = null
    var launchedWithSettings = false
    var wallpaperEntryPoint = 0
    lateinit var preferredClockSize: Flow<ClockSize>
    lateinit var imageEffectsModel: Flow<ImageEffectsModel?>

    /**
     * Set on entry to the small preview scene; a small preview tap checks currentPreviewScreen for
     * FULL_PREVIEW before moving to a full preview.
     */
    lateinit var _currentPreviewScreen: MutableStateFlow<PreviewScreen>
    lateinit var currentPreviewScreen: StateFlow<PreviewScreen>
    lateinit var previousAndCurrentPreviewScreen: Flow<Pair<PreviewScreen?, PreviewScreen?>>
    lateinit var _shouldForceDesktopFullscreen: MutableStateFlow<Boolean>
    lateinit var shouldForceDesktopFullscreen: StateFlow<Boolean>
    lateinit var shouldEnableClickOnPager: Flow<Boolean>
    /**
     * Order matters here, because the small preview pager uses list indexes as page numbers.
     */
    lateinit var smallPreviewTabs: List<Screen>
    /**
     * Written by the small scene whenever its pager settles on a different page.
     */
    lateinit var _smallPreviewSelectedTab: MutableStateFlow<Screen>
    lateinit var smallPreviewSelectedTab: StateFlow<Screen>
    lateinit var _shouldUpdateSelectedPreviewTab: MutableStateFlow<Boolean>
    lateinit var shouldUpdateSelectedPreviewTab: StateFlow<Boolean>
    lateinit var _applyWallpaperPreviewSelectedTab: MutableStateFlow<Screen?>
    lateinit var applyWallpaperPreviewSelectedTab: StateFlow<Screen?>

    /**
     * There is one flag per screen and display, and WallpaperPreviewSurface sets each one to true
     * once its surface shows the wallpaper.
     */
    lateinit var isLockPreviewReady: MutableStateFlow<Boolean>
    lateinit var isLockUnfoldedPreviewReady: MutableStateFlow<Boolean>
    lateinit var isHomePreviewReady: MutableStateFlow<Boolean>
    lateinit var isHomeUnfoldedPreviewReady: MutableStateFlow<Boolean>
    lateinit var lockPreviewShadeAlpha: StateFlow<Float>
    lateinit var lockPreviewUnfoldedShadeAlpha: StateFlow<Float>
    lateinit var homePreviewShadeAlpha: StateFlow<Float>
    lateinit var homePreviewUnfoldedShadeAlpha: StateFlow<Float>
    /**
     * These are booleans, not alphas: true fades that screen's small surfaces to 1 and false fades
     * them to 0.
     */
    lateinit var smallLockPreviewAlpha: Flow<Boolean>
    lateinit var smallHomePreviewAlpha: Flow<Boolean>
    lateinit var _hasClickedOnSmallPreview: MutableStateFlow<Boolean>
    lateinit var hasClickedOnSmallPreview: StateFlow<Boolean>
    lateinit var isWallpaperCroppable: Flow<Boolean>
    lateinit var smallTooltipViewModel: TooltipViewModel
    lateinit var fullTooltipViewModel: TooltipViewModel

    lateinit var _whichPreview: MutableStateFlow<WhichPreview?>
    lateinit var whichPreview: Flow<WhichPreview>
    lateinit var _isWallpaperColorPreviewEnabled: MutableStateFlow<Boolean>
    lateinit var isWallpaperColorPreviewEnabled: StateFlow<Boolean>
    lateinit var _wallpaperConnectionColors: MutableStateFlow<WallpaperColorsModel>
    lateinit var wallpaperColorsModel: Flow<WallpaperColors?>
    lateinit var _fullPreviewConfigViewModel: MutableStateFlow<FullPreviewConfigViewModel?>
    lateinit var fullPreviewConfigViewModel: StateFlow<FullPreviewConfigViewModel?>
    lateinit var smallWallpaper: Flow<Pair<WallpaperModel, WhichPreview>>
    lateinit var fullWallpaper: Flow<FullWallpaperPreviewViewModel>
    lateinit var fullWorkspacePreviewConfigViewModel: Flow<PreviewUtils>
    lateinit var onCropButtonClick: Flow<(() -> Unit)?>
    lateinit var onCancelCrop: Flow<(() -> Unit)?>

    lateinit var isSetWallpaperButtonVisible: Flow<Boolean>
    lateinit var isSetWallpaperButtonEnabled: Flow<Boolean>
    lateinit var isWallpaperApplied: Flow<Boolean>
    lateinit var isDesktopApplyButtonEnabled: Flow<Boolean>
    lateinit var onCancelButtonClicked: Flow<() -> Unit>
    lateinit var _showSetWallpaperDialog: MutableStateFlow<Boolean>
    lateinit var showSetWallpaperDialog: StateFlow<Boolean>
    /**
     * Holds the screens picked in the set-wallpaper dialog; applyLiveWallpaper reads this value
     * once, when it starts setting.
     */
    lateinit var _setWallpaperDialogSelectedScreens: MutableStateFlow<Set<Screen>>
    lateinit var setWallpaperDialogSelectedScreens: StateFlow<Set<Screen>>
    lateinit var isApplyButtonEnabled: Flow<Boolean>
    lateinit var applyWallpaperSubTitle: Flow<String?>
    lateinit var isHomeCheckBoxChecked: Flow<Boolean>
    lateinit var isLockCheckBoxChecked: Flow<Boolean>
    lateinit var onHomeCheckBoxChecked: Flow<() -> Unit>
    lateinit var onLockCheckBoxChecked: Flow<() -> Unit>
    lateinit var suggestedWallpaperDestination: Flow<Set<Screen>>
    lateinit var disableApplyWallpaperSelectionCheckBox: Flow<Boolean>
    /**
     * The small scene collects this starting from null, so Next can be clicked before a handler
     * arrives.
     */
    lateinit var onNextButtonClicked: Flow<() -> Unit>
    /**
     * Shown while applyLiveWallpaper sets a wallpaper; both apply methods hide it when they
     * finish.
     */
    lateinit var _isSetWallpaperProgressBarVisible: MutableStateFlow<Boolean>
    lateinit var isSetWallpaperProgressBarVisible: StateFlow<Boolean>
    /**
     * Holds a live wallpaper waiting to be applied; applyLiveWallpaper resets it to null before
     * anything else.
     */
    lateinit var _onApplyLiveWallpaper: MutableStateFlow<LiveWallpaperModel?>
    lateinit var onApplyLiveWallpaper: StateFlow<LiveWallpaperModel?>
    lateinit var setWallpaperDialogOnConfirmButtonClicked: Flow<() -> Unit>
    lateinit var isSmallPreviewClickable: StateFlow<Boolean>

    /** Previews [wallpaperModel] in place of the wallpaper shown. */
    fun setWallpaper(wallpaperModel: WallpaperModel) = interactor.setWallpaperModel(wallpaperModel)

    /**
     * Sets the decoded image of the static [wallpaper] on [selectedScreens], then hides the
     * progress bar. Nothing is set while the full-res image has not decoded yet.
     */
    fun applyStaticWallpaper(
        wallpaper: WallpaperModel,
        fullResWallpaper: FullResWallpaperViewModel?,
        selectedScreens: Set<Screen>,
    ) {
        // Launched in viewModelScope, so the set continues after the caller returns and is
        // cancelled only when the view model is cleared.
        viewModelScope.launch {
            // A live wallpaper, or a full-res image that has not decoded yet, skips the set, but
            // the progress bar is still hidden below.
            if (wallpaper is StaticWallpaperModel && fullResWallpaper != null) {
                interactor.setStaticWallpaper(
                    selectedScreens.toDestination(),
                    wallpaper,
                    fullResWallpaper.rawWallpaperBitmap,
                )
            }
            _isSetWallpaperProgressBarVisible.value = false
        }
    }

    /**
     * Sets the live [wallpaper] on the screens checked in the set wallpaper dialog, with the
     * progress shown meanwhile, and clears the apply event.
     */
    suspend fun applyLiveWallpaper(wallpaper: LiveWallpaperModel) {
        // Cleared first, so the pending live apply counts as consumed even if setting fails.
        _onApplyLiveWallpaper.value = null
        _isSetWallpaperProgressBarVisible.value = true
        // The finally block hides the progress bar whether the set completes, throws or is
        // cancelled along with the caller.
        try {
            interactor.setLiveWallpaper(_setWallpaperDialogSelectedScreens.value.toDestination(), wallpaper)
        } finally {
            _isSetWallpaperProgressBarVisible.value = false
        }
    }

    /**
     * Two or more screens give BOTH. A single screen gives HOME if it is the home screen and LOCK
     * otherwise, and an empty set also falls through to LOCK. For example, a set holding
     * HOME_SCREEN and LOCK_SCREEN has size 2 and gives BOTH.
     */
    private fun Set<Screen>.toDestination() =
        when {
            size > 1 -> WallpaperDestination.BOTH
            Screen.HOME_SCREEN in this -> WallpaperDestination.HOME
            else -> WallpaperDestination.LOCK
        }

    /** The size of the display the wallpaper is previewed for, and the device's displays. */
    data class DisplaySizes(
        val wallpaperDisplaySize: Point,
        val smallerDisplaySize: Point,
        val largestFoldableUnfoldedDisplaySize: Point,
    )

    /** A preview of the wallpaper: the screen it shows and the display it stands for. */
    data class PreviewTarget(val screen: Screen, val deviceDisplayType: DeviceDisplayType)

    /** The alpha of a preview's shade: dimmed while a wallpaper downloads. */
    object ShadeAlphaStates {
        /**
         * Both values lie between 0 and 1; LOADING is half of NORMAL.
         */
        const val LOADING = 0.5f
        const val NORMAL = 1f
    }

    /**
     * PreviewScreen is nested in the companion, so code refers to it as
     * WallpaperPreviewViewModel.Companion.PreviewScreen, which is how the small preview scene
     * imports it.
     */
    companion object {
        /** The screens of the preview flow. */
        enum class PreviewScreen {
            /**
             * The small scene sets SMALL_PREVIEW on entry, and a preview tap moves to a full
             * preview only while FULL_PREVIEW is current.
             */
            SMALL_PREVIEW,
            FULL_PREVIEW,
            APPLY_WALLPAPER,
        }
    }
}

/** A tooltip shown until dismissed. */
interface TooltipViewModel {
    /**
     * Implementations supply both members: a flow of whether the tooltip should show, and the
     * action that dismisses it.
     */
    val shouldShowTooltip: Flow<Boolean>

    fun dismissTooltip()
}

/** The screen of the full preview being configured. */
data class FullPreviewConfigViewModel(val screen: Screen)

/** The decoded image of a static wallpaper, its raw size, and its crop per display size. */
data class FullResWallpaperViewModel(
    val rawWallpaperBitmap: android.graphics.Bitmap,
    val rawWallpaperSize: Point,
    val stream: java.io.InputStream?,
    val fullPreviewCropModels: Map<Point, FullPreviewCropModel>?,
)

/** A crop of the wallpaper chosen in the full preview. */
data class FullPreviewCropModel(val cropHint: android.graphics.Rect)

/** What the full preview shows: the wallpaper on the screen of [config], at [displaySize]. */
data class FullWallpaperPreviewViewModel(
    val wallpaper: WallpaperModel,
    val config: FullPreviewConfigViewModel,
    val displaySize: Point,
    val whichPreview: WhichPreview,
    val isDesktopUi: Boolean,
)
