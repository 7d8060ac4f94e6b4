/*
 * Builds a fully wired WallpaperPreviewViewModel. It pulls each dependency from a Dagger provider,
 * then assigns every flow the preview screen observes. Data starts at the interactor's nullable
 * wallpaper model and fans out into display sizes, shade alphas, tooltips, colors, crop actions
 * and the set-wallpaper dialog state. A StaticWallpaperPreviewViewModel is assembled inline on the
 * same viewModelScope, and its decoded full-resolution asset feeds both the color pipeline and the
 * apply button. Assignment order matters: later flows read fields set earlier, such as wallpaper,
 * currentPreviewScreen and isSetWallpaperButtonEnabled. Each mutable backing flow is paired with a
 * read-only view exposed to the UI.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.config.Flags
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.shared.model.WallpaperColorsModel
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor
import com.android.wallpaper.picker.preview.ui.binder.ApplyWallpaperOptionsProviderGoogle
import com.android.wallpaper.util.DisplayUtils
import com.android.wallpaper.util.PreviewUtils
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every lateinit provider must be assigned before get() runs, or Kotlin throws
 * UninitializedPropertyAccessException. Each get() call builds a separate view model with its own
 * flows.
 */
class WallpaperPreviewViewModel_Factory : Provider<Any> {
    /**
     * The providers are untyped, so get() casts each result to the type it needs. A binding of the
     * wrong type fails with ClassCastException only when get() runs.
     */
    lateinit var actionsInteractorProvider: Provider<*>
    lateinit var applyWallpaperOptionsProvider: Provider<*>
    /**
     * Typed directly, so its result needs no cast.
     */
    lateinit var contextProvider: ApplicationContextModule_ProvideContextFactory
    lateinit var displayUtilsProvider: Provider<*>
    /**
     * Home and lock each have their own PreviewUtils; fullWorkspacePreviewConfigViewModel later
     * picks one by the configured screen.
     */
    lateinit var homePreviewUtilsProvider: Provider<*>
    lateinit var interactorProvider: Provider<*>
    lateinit var liveWallpaperConnectionUtilsProvider: Provider<*>
    lateinit var lockPreviewUtilsProvider: Provider<*>
    lateinit var savedStateHandleProvider: Provider<*>
    lateinit var wallpaperAppliedStatusCheckerProvider: Provider<*>
    lateinit var staticWallpaperPreviewViewModelFactoryProvider: Provider<*>
    lateinit var previewActionsViewModelProvider: Provider<*>

    /**
     * Inside apply, unqualified names resolve to the new view model's fields first, so the order
     * of assignments below is also the order of availability.
     */
    override fun get(): Any {
        return WallpaperPreviewViewModel().apply {
            interactor = interactorProvider.get() as WallpaperPreviewInteractor
            // Kept local because only its imageEffectsModel is used, as an input to clickability
            // and to the set button's enabled state.
            val actionsInteractor = actionsInteractorProvider.get() as PreviewActionsInteractor
            val staticWallpaperPreviewViewModelFactory =
                staticWallpaperPreviewViewModelFactoryProvider.get() as StaticWallpaperPreviewViewModel.Factory
            previewActionsViewModel = previewActionsViewModelProvider.get() as PreviewActionsViewModel
            displayUtils = displayUtilsProvider.get() as DisplayUtils
            // The this@ qualifier is required because the view model has a field with the same
            // name; without it the right-hand side would read the view model's own unassigned
            // field.
            applyWallpaperOptionsProvider =
                this@WallpaperPreviewViewModel_Factory.applyWallpaperOptionsProvider.get() as ApplyWallpaperOptionsProviderGoogle
            homePreviewUtils = homePreviewUtilsProvider.get() as PreviewUtils
            lockPreviewUtils = lockPreviewUtilsProvider.get() as PreviewUtils
            context = contextProvider.get()
            wallpaperAppliedStatusChecker = wallpaperAppliedStatusCheckerProvider.get() as WallpaperAppliedStatusChecker
            liveWallpaperConnectionUtils = liveWallpaperConnectionUtilsProvider.get() as LiveWallpaperConnectionUtils
            // Read once here for the launch flags below; later changes to the handle are not
            // observed.
            val savedStateHandle = savedStateHandleProvider.get() as SavedStateHandle

            val imageEffectsModel = actionsInteractor.imageEffectsModel
            val isDownloading = previewActionsViewModel.isDownloading

            // smallerDisplaySize is fixed for the view model's life, while the wallpaper display
            // size is mutable through _wallpaperDisplaySize.
            smallerDisplaySize = DisplayUtils.getRealSize(this.displayUtils.getSmallerDisplay())
            val largestFoldableUnfoldedDisplaySize = DisplayUtils.getRealSize(displayUtils.getWallpaperDisplay())
            _wallpaperDisplaySize = MutableStateFlow(largestFoldableUnfoldedDisplaySize)
            wallpaperDisplaySize = _wallpaperDisplaySize.asStateFlow()
            // Started eagerly, with an initial value equal to what the first mapping produces, so
            // readers always see a value. Example: an unfolded size of 2208x1840 and a smaller
            // size of 1080x2340 give DisplaySizes(2208x1840, 1080x2340, 2208x1840) until
            // _wallpaperDisplaySize changes.
            displaySizes = wallpaperDisplaySize.map {
                WallpaperPreviewViewModel.DisplaySizes(
                    it,
                    smallerDisplaySize,
                    largestFoldableUnfoldedDisplaySize
                )
            }.stateIn(viewModelScope, started = SharingStarted.Eagerly,
                initialValue = WallpaperPreviewViewModel.DisplaySizes(
                    largestFoldableUnfoldedDisplaySize,
                    smallerDisplaySize,
                    largestFoldableUnfoldedDisplaySize
                )
            )

            // The flags come from the application's Hilt singleton component through EntryPoints
            // rather than from this factory's providers. isDesktopUi is computed once, so later
            // flag changes are not reflected.
            val flags = EntryPoints.get(
                context.applicationContext,
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java
            ).provideFlagsProvider.get() as Flags
            isDesktopUi = flags.shouldShowDesktopUi(context)

            // Builds the static wallpaper preview view model on this view model's scope.
            val staticScope = viewModelScope
            // These helpers come from the static factory, but the static view model shares this
            // view model's scope, so both are cancelled together.
            val staticInteractor = staticWallpaperPreviewViewModelFactory.interactor
            val bgDispatcher = staticWallpaperPreviewViewModelFactory.bgDispatcher
            val displaysProvider = staticWallpaperPreviewViewModelFactory.displaysProvider
            val staticViewModel = StaticWallpaperPreviewViewModel()
            staticViewModel.context = staticWallpaperPreviewViewModelFactory.context
            staticViewModel.wallpaperPreferences = staticWallpaperPreviewViewModelFactory.wallpaperPreferences
            // Both crop maps start empty. cropHintsInfo stays null until crop information is set,
            // and every crop flow below treats null as having no crops.
            staticViewModel.fullPreviewCropModels = LinkedHashMap()
            staticViewModel.defaultPreviewCropModels = LinkedHashMap()
            staticViewModel.cropHintsInfo = MutableStateFlow(null)
            // Keeps only each display's cropHint; a null info map stays null instead of becoming
            // empty.
            staticViewModel.cropHints = staticViewModel.cropHintsInfo.map { info ->
                info?.mapValues { it.value.cropHint }
            }
            // Drops live wallpapers, so everything downstream runs only for static models.
            staticViewModel.staticWallpaperModel = staticInteractor.wallpaperModel.map {
                it as? WallpaperModel.StaticWallpaperModel
            }.filterNotNull()
            // Decoding runs on bgDispatcher and stops when the last subscriber leaves. Readers see
            // null until the first bitmap arrives.
            staticViewModel.lowResBitmap = staticViewModel.staticWallpaperModel.map {
                staticViewModel.getLowResBitmap(it)
            }.flowOn(bgDispatcher).stateIn(staticScope, SharingStarted.WhileSubscribed(), null)
            // Shared lazily, so decoding starts with the first subscriber and keeps running for
            // the scope's life; the last image is replayed to the screen's later collectors.
            // Non-static models map to a null asset.
            staticViewModel.assetDetail = staticInteractor.wallpaperModel.map {
                (it as? WallpaperModel.StaticWallpaperModel)?.staticWallpaperData?.asset
            }.map { asset ->
                staticViewModel.getAssetDetail(asset)
            }.flowOn(bgDispatcher).shareIn(staticScope, SharingStarted.Lazily, replay = 1)
            // replay = 1 plus the immediate tryEmit gives combine a value from the start;
            // otherwise the full-resolution model would never be built. Each later emission
            // rebuilds it from the current inputs.
            val forceEmitFullResWallpaperViewModel = MutableSharedFlow<Unit>(replay = 1)
            forceEmitFullResWallpaperViewModel.tryEmit(Unit)
            staticViewModel.forceEmitFullResWallpaperViewModel = forceEmitFullResWallpaperViewModel
            // combine waits until all three inputs have emitted. A null asset yields null, and a
            // present one is destructured into bitmap, raw size and stream.
            val fullResWallpaperViewModel = combine(
                staticViewModel.assetDetail,
                staticViewModel.cropHintsInfo,
                forceEmitFullResWallpaperViewModel
            ) { assetDetail, cropHintsInfo, _ ->
                assetDetail?.let { (bitmap, rawSize, stream) ->
                    FullResWallpaperViewModel(bitmap, rawSize, stream, cropHintsInfo)
                }
            }.flowOn(bgDispatcher)
            // The subsampling view sees only non-null models, so it gets nothing until an asset
            // has decoded.
            staticViewModel.subsamplingScaleImageViewModel = fullResWallpaperViewModel.filterNotNull()
            // True only when every internal display's real size is a key in the crop info; null
            // info gives false. Example: two internal displays with a crop for only one of them
            // give false.
            staticViewModel.hasAllDisplayCrops = staticViewModel.cropHintsInfo.map { cropHintsInfo ->
                displaysProvider.getInternalDisplays().all {
                    cropHintsInfo?.containsKey(DisplayUtils.getRealSize(it)) == true
                }
            }
            // Stored colors win; only when they are null are colors computed from the raw
            // full-resolution bitmap and the crop hints. The fourth input is unused in the lambda
            // but triggers a recomputation when display-crop coverage changes. Nothing is emitted
            // until a full-resolution model exists.
            val staticWallpaperColors = combine(
                staticViewModel.staticWallpaperModel.map { model ->
                    model.commonWallpaperData.colorInfo.wallpaperColors
                }.distinctUntilChanged(),
                staticViewModel.subsamplingScaleImageViewModel,
                staticViewModel.cropHints,
                staticViewModel.hasAllDisplayCrops.map { hasAllDisplayCrops -> !hasAllDisplayCrops }
            ) { colors, fullResWallpaper, cropHints, _ ->
                colors ?: staticInteractor.getWallpaperColors(fullResWallpaper.rawWallpaperBitmap, cropHints)
            }.distinctUntilChanged()
            // Published only after every flow on the static view model has been assigned.
            staticWallpaperPreviewViewModel = staticViewModel

            // Absent keys default to false. defaultSelectedEffect, by contrast, may be null.
            isViewAsHome = savedStateHandle["com.android.wallpaper.picker.view_as_home"] ?: false
            launchedForWallpaperEffects = savedStateHandle["should_navigate_to_extended_wallpaper_effects"] ?: false
            defaultSelectedEffect = savedStateHandle["DEFAULT_EFFECT_TYPE"]
            launchedWithSettings = savedStateHandle["launch_settings_activity"] ?: false

            // Nullable model from the interactor; most derived flows below handle null explicitly.
            wallpaper = this.interactor.wallpaperModel

            wallpaper.map { wallpaperModel ->
                wallpaperModel?.let { it to isViewAsHome }
            }.shareIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
            )

            preferredClockSize = interactor.preferredClockSize

            wallpaperEntryPoint = 1

            this.imageEffectsModel = imageEffectsModel

            // The screen starts on the small preview, and currentPreviewScreen is the read-only
            // view of it.
            _currentPreviewScreen = MutableStateFlow(WallpaperPreviewViewModel.Companion.PreviewScreen.SMALL_PREVIEW).also {
                currentPreviewScreen = it.asStateFlow()
            }

            // runningFold first emits the (null, null) seed and then pairs the previous and
            // current screens. Example: SMALL_PREVIEW then FULL_PREVIEW emits (null, null), (null,
            // SMALL_PREVIEW), (SMALL_PREVIEW, FULL_PREVIEW).
            this.previousAndCurrentPreviewScreen = currentPreviewScreen.runningFold(
                Pair<WallpaperPreviewViewModel.Companion.PreviewScreen?, WallpaperPreviewViewModel.Companion.PreviewScreen?>(null, null),
                operation = { accumulator, value ->
                    accumulator.second to value
                }
            )

            _shouldForceDesktopFullscreen = MutableStateFlow(false)
            shouldForceDesktopFullscreen = _shouldForceDesktopFullscreen.asStateFlow()

            // Clicks on the pager are allowed only while the small preview is shown.
            shouldEnableClickOnPager = _currentPreviewScreen.map {
                it == WallpaperPreviewViewModel.Companion.PreviewScreen.SMALL_PREVIEW
            }

            // The tabs follow the declaration order of the Screen entries.
            smallPreviewTabs = Screen.entries.toList()
            // The initial tab follows the view_as_home launch extra: home if set, lock otherwise.
            _smallPreviewSelectedTab = MutableStateFlow(
                if (isViewAsHome) Screen.HOME_SCREEN
                else Screen.LOCK_SCREEN
            )
            smallPreviewSelectedTab = _smallPreviewSelectedTab.asStateFlow()

            _shouldUpdateSelectedPreviewTab = MutableStateFlow(false)
            shouldUpdateSelectedPreviewTab = _shouldUpdateSelectedPreviewTab.asStateFlow()

            // Null until a tab is chosen in the apply flow.
            _applyWallpaperPreviewSelectedTab = MutableStateFlow(null)
            applyWallpaperPreviewSelectedTab = _applyWallpaperPreviewSelectedTab.asStateFlow()

            // The UI sets these readiness flags; the alpha flows below depend on them.
            isLockPreviewReady = MutableStateFlow(false)
            isLockUnfoldedPreviewReady = MutableStateFlow(false)
            isHomePreviewReady = MutableStateFlow(false)
            isHomeUnfoldedPreviewReady = MutableStateFlow(false)

            // Stays at 1f until the lock preview is ready, then switches between LOADING and
            // NORMAL as downloading starts and stops. The flow stops when unobserved and restarts
            // from 1f.
            lockPreviewShadeAlpha = isLockPreviewReady.combine(isDownloading) { isLockReady, isDownloading ->
                // Wait for lock preview ready
                if (!isLockReady) return@combine 1f
                // Show full/half alpha depending on downloading state after lock is ready
                when (isDownloading) {
                    true -> WallpaperPreviewViewModel.ShadeAlphaStates.LOADING
                    else -> WallpaperPreviewViewModel.ShadeAlphaStates.NORMAL
                }
            }.distinctUntilChanged().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 1f
            )

            // Same rule as the lock shade, driven by the unfolded lock preview's readiness.
            lockPreviewUnfoldedShadeAlpha = isLockUnfoldedPreviewReady.combine(isDownloading) { isLockUnfoldedReady, isDownloading ->
                // Wait for lock preview ready
                if (!isLockUnfoldedReady) return@combine 1f
                // Show full/half alpha depending on downloading state after lock is ready
                when (isDownloading) {
                    true -> WallpaperPreviewViewModel.ShadeAlphaStates.LOADING
                    else -> WallpaperPreviewViewModel.ShadeAlphaStates.NORMAL
                }
            }.distinctUntilChanged().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 1f
            )

            // Same rule, driven by the home preview's readiness.
            homePreviewShadeAlpha = isHomePreviewReady.combine(isDownloading) { isHomeReady, isDownloading ->
                // Wait for home preview ready
                if (!isHomeReady) return@combine 1f
                // Show full/half alpha depending on downloading state after home preview is ready
                when (isDownloading) {
                    true -> WallpaperPreviewViewModel.ShadeAlphaStates.LOADING
                    else -> WallpaperPreviewViewModel.ShadeAlphaStates.NORMAL
                }
            }.distinctUntilChanged().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 1f
            )

            // Same rule, driven by the unfolded home preview's readiness.
            homePreviewUnfoldedShadeAlpha = isHomeUnfoldedPreviewReady.combine(isDownloading) { isHomeUnfoldedReady, isDownloading ->
                // Wait for home preview ready
                if (!isHomeUnfoldedReady) return@combine 1f
                // Show full/half alpha depending on downloading state after home preview is ready
                when (isDownloading) {
                    true -> WallpaperPreviewViewModel.ShadeAlphaStates.LOADING
                    else -> WallpaperPreviewViewModel.ShadeAlphaStates.NORMAL
                }
            }.distinctUntilChanged().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 1f
            )

            // True only when all three hold: the lock preview is ready, the small preview is
            // showing and the lock tab is selected.
            smallLockPreviewAlpha = combine(isLockPreviewReady, currentPreviewScreen, smallPreviewSelectedTab) {
                isLockPreviewReady, currentPreviewScreen, selectedTab ->
                // If switching to lock tab, change alpha to full
                isLockPreviewReady && currentPreviewScreen == WallpaperPreviewViewModel.Companion.PreviewScreen.SMALL_PREVIEW &&
                    selectedTab == Screen.LOCK_SCREEN
            }

            // Mirror of the lock rule for the home tab.
            smallHomePreviewAlpha = combine(isHomePreviewReady, currentPreviewScreen, smallPreviewSelectedTab) {
                isHomePreviewReady, currentPreviewScreen, selectedTab ->
                // If switching to home tab, change alpha to full
                isHomePreviewReady && currentPreviewScreen == WallpaperPreviewViewModel.Companion.PreviewScreen.SMALL_PREVIEW &&
                    selectedTab == Screen.HOME_SCREEN
            }

            // Starts false; the desktop apply button stays disabled until it becomes true.
            _hasClickedOnSmallPreview = MutableStateFlow(false)
            this.hasClickedOnSmallPreview = _hasClickedOnSmallPreview.asStateFlow()

            // A null model counts as croppable; only live wallpapers are not croppable.
            isWallpaperCroppable = wallpaper.map {
                it?.let { model ->
                    when (model) {
                        is WallpaperModel.LiveWallpaperModel -> false
                        is WallpaperModel.StaticWallpaperModel -> true
                    }
                } ?: true
            }

            // Shown only for croppable wallpapers on the small preview and only until the
            // interactor records it as shown. Dismissing it delegates to the interactor.
            smallTooltipViewModel = object : TooltipViewModel {
                override val shouldShowTooltip = combine(
                    isWallpaperCroppable,
                    interactor.hasSmallPreviewTooltipBeenShown,
                    currentPreviewScreen
                ) { isCroppable, hasSmallPreviewTooltipBeenShown, currentScreen ->
                    isCroppable && !hasSmallPreviewTooltipBeenShown &&
                        currentScreen == WallpaperPreviewViewModel.Companion.PreviewScreen.SMALL_PREVIEW
                }.distinctUntilChanged()

                override fun dismissTooltip() = interactor.hideSmallPreviewTooltip()
            }

            // Unlike the small tooltip, this one does not check the current screen.
            fullTooltipViewModel = object : TooltipViewModel {
                override val shouldShowTooltip = isWallpaperCroppable.combine(
                    interactor.hasFullPreviewTooltipBeenShown
                ) { isCroppable, hasFullPreviewTooltipBeenShown ->
                    isCroppable && !hasFullPreviewTooltipBeenShown
                }.distinctUntilChanged()

                override fun dismissTooltip() = interactor.hideFullPreviewTooltip()
            }

            // Consumers of whichPreview wait until a non-null value is set.
            _whichPreview = MutableStateFlow(null)
            whichPreview = _whichPreview.asStateFlow().filterNotNull()

            _isWallpaperColorPreviewEnabled = MutableStateFlow(false)
            this.isWallpaperColorPreviewEnabled = _isWallpaperColorPreviewEnabled.asStateFlow()

            // Starts as Loading and mirrors the shared connection colors for as long as
            // viewModelScope lives; the collection is cancelled with the scope.
            val wallpaperConnectionColors = MutableStateFlow<WallpaperColorsModel>(WallpaperColorsModel.Loading)
            viewModelScope.launch {
                LiveWallpaperConnectionUtils.colors.collect { wallpaperConnectionColors.value = it }
            }
            this._wallpaperConnectionColors = wallpaperConnectionColors

            // For live wallpapers, the colors come from the wallpaper connection.
            val liveWallpaperColors = this.wallpaper.map {
                it is WallpaperModel.LiveWallpaperModel
            }.combine(wallpaperConnectionColors) { isLiveWallpaper, connectionColors ->
                if (isLiveWallpaper) connectionColors else null
            }.map { colorsModel ->
                (colorsModel as? WallpaperColorsModel.Loaded)?.colors
            }

            // merge forwards whichever source emitted last. For static models the live source
            // emits null, which blanks the colors until the static pipeline emits again. The
            // result is null while color preview is disabled.
            wallpaperColorsModel = merge(liveWallpaperColors.distinctUntilChanged(), staticWallpaperColors).combine(
                isWallpaperColorPreviewEnabled) { wallpaperColors, isWallpaperColorPreviewEnabled ->
                if (wallpaperColors == null || !isWallpaperColorPreviewEnabled) null
                else wallpaperColors
            }

            // Null means no full preview is configured; flows filtering it out stay silent until a
            // config is set.
            _fullPreviewConfigViewModel =
                MutableStateFlow<FullPreviewConfigViewModel?>(null)
            fullPreviewConfigViewModel = _fullPreviewConfigViewModel.asStateFlow()

            // Emits only after a non-null wallpaper and a preview selection both exist.
            smallWallpaper = wallpaper.filterNotNull().combine(whichPreview) { wallpaperModel, whichPreview ->
                Pair(wallpaperModel, whichPreview)
            }

            // Waits for all four inputs, then builds a new model whenever any of them changes,
            // including a display-size update.
            fullWallpaper = combine(
                wallpaper.filterNotNull(),
                fullPreviewConfigViewModel.filterNotNull(),
                whichPreview,
                wallpaperDisplaySize
            ) { wallpaperModel, config, whichPreview, displaySize ->
                FullWallpaperPreviewViewModel(
                    wallpaperModel,
                    config,
                    displaySize,
                    whichPreview,
                    isDesktopUi
                )
            }

            // Home configs use the home utilities; every other screen uses the lock ones.
            fullWorkspacePreviewConfigViewModel = fullPreviewConfigViewModel.filterNotNull().map { config ->
                if (config.screen == Screen.HOME_SCREEN) homePreviewUtils else lockPreviewUtils
            }

            // For static wallpapers this emits a lambda that writes the captured config back into
            // _fullPreviewConfigViewModel; otherwise it emits null, which means no crop action.
            // fullWallpaper is only a trigger.
            onCropButtonClick = combine(
                wallpaper,
                fullPreviewConfigViewModel.filterNotNull(),
                fullWallpaper,
            ) { wallpaperModel, fullPreviewConfigViewModel, _ ->
                if (wallpaperModel is WallpaperModel.StaticWallpaperModel) {
                    { _fullPreviewConfigViewModel.update { fullPreviewConfigViewModel } }
                } else null
            }

            // Clearing the config to null silences every flow above that filters it with
            // filterNotNull.
            onCancelCrop = wallpaper.map { wallpaperModel ->
                if (wallpaperModel is WallpaperModel.StaticWallpaperModel) {
                    { _fullPreviewConfigViewModel.update { null } }
                } else null
            }

            // Hidden only for live wallpapers; a null model leaves the button visible.
            isSetWallpaperButtonVisible = wallpaper.map { wallpaperModel -> wallpaperModel !is WallpaperModel.LiveWallpaperModel }

            // Enabled when the button is visible and the wallpaper is either not static or has its
            // full-resolution model. imageEffectsModel only forces re-evaluation.
            isSetWallpaperButtonEnabled = combine(
                isSetWallpaperButtonVisible,
                wallpaper,
                fullResWallpaperViewModel,
                imageEffectsModel
            ) { isSetWallpaperButtonVisible, wallpaper, fullResWallpaper, _ ->
                isSetWallpaperButtonVisible &&
                    (wallpaper !is WallpaperModel.StaticWallpaperModel || fullResWallpaper != null)
            }

            // A null model counts as not applied.
            isWallpaperApplied = wallpaper.map {
                it?.let { model ->
                    wallpaperAppliedStatusChecker.isApplied(model)
                } ?: false
            }

            // All three must hold: the small preview was clicked, the set button is enabled and
            // the wallpaper is not already applied.
            isDesktopApplyButtonEnabled = combine(
                isSetWallpaperButtonEnabled,
                hasClickedOnSmallPreview,
                isWallpaperApplied
            ) {
                isSetWallpaperButtonEnabled, hasClickedOnSmallPreview, isWallpaperApplied ->
                hasClickedOnSmallPreview && isSetWallpaperButtonEnabled && !isWallpaperApplied
            }

            isSetWallpaperButtonVisible.combine(isSetWallpaperButtonEnabled) { isVisible, isEnabled ->
                if (isVisible && isEnabled) {
                    { _showSetWallpaperDialog.update { true } }
                } else null
            }

            // The lambda reads _showSetWallpaperDialog only when invoked, which happens after that
            // field is assigned just below.
            onCancelButtonClicked = flowOf({ _showSetWallpaperDialog.update { false } })

            _showSetWallpaperDialog = MutableStateFlow(false)
            this.showSetWallpaperDialog = _showSetWallpaperDialog.asStateFlow()

            _setWallpaperDialogSelectedScreens = MutableStateFlow(setOf())
            this.setWallpaperDialogSelectedScreens = _setWallpaperDialogSelectedScreens.asStateFlow()

            // Apply is possible only with at least one screen selected.
            isApplyButtonEnabled = setWallpaperDialogSelectedScreens.map { selectedScreens ->
                when {
                    selectedScreens.isEmpty() -> false
                    else -> true
                }
            }

            // Non-live models, including null, get no subtitle; live models get an empty string.
            applyWallpaperSubTitle = wallpaper.map { wallpaper ->
                when {
                    wallpaper !is WallpaperModel.LiveWallpaperModel -> null
                    else -> ""
                }
            }

            // Both checkbox states derive from the same selection set, so they always agree with
            // what apply will use.
            isHomeCheckBoxChecked = setWallpaperDialogSelectedScreens.map { selectedScreens ->
                when {
                    selectedScreens.any { it == Screen.HOME_SCREEN } -> true
                    else -> false
                }
            }

            isLockCheckBoxChecked = setWallpaperDialogSelectedScreens.map { selectedScreens ->
                when {
                    selectedScreens.any { it == Screen.LOCK_SCREEN } -> true
                    else -> false
                }
            }

            // Each invocation toggles home in the set. Example: {HOME_SCREEN, LOCK_SCREEN} becomes
            // {LOCK_SCREEN}, and {} becomes {HOME_SCREEN}.
            onHomeCheckBoxChecked = flowOf({
                _setWallpaperDialogSelectedScreens.update {
                    if (Screen.HOME_SCREEN in it) it - Screen.HOME_SCREEN else it + Screen.HOME_SCREEN
                }
            })

            // Same toggle for the lock screen.
            onLockCheckBoxChecked = flowOf({
                _setWallpaperDialogSelectedScreens.update {
                    if (Screen.LOCK_SCREEN in it) it - Screen.LOCK_SCREEN else it + Screen.LOCK_SCREEN
                }
            })

            // Live wallpapers suggest a single screen, chosen by isViewAsHome; static and null
            // models suggest both screens.
            suggestedWallpaperDestination = wallpaper.map { wallpaper ->
                when {
                    wallpaper is WallpaperModel.LiveWallpaperModel -> {
                        if (isViewAsHome) setOf(Screen.HOME_SCREEN) else setOf(Screen.LOCK_SCREEN)
                    }

                    else -> {
                        setOf(Screen.HOME_SCREEN, Screen.LOCK_SCREEN)
                    }
                }
            }

            // True only when the suggestion is empty.
            disableApplyWallpaperSelectionCheckBox =
                suggestedWallpaperDestination.map { suggestedWallpaperDestination ->
                    when {
                        suggestedWallpaperDestination.isEmpty() -> true
                        else -> false
                    }
                }

            // Opens the dialog and preselects the suggested screens when the set button is
            // enabled. Otherwise it preselects nothing, which keeps isApplyButtonEnabled false.
            onNextButtonClicked =
                isSetWallpaperButtonEnabled.combine(suggestedWallpaperDestination, ::Pair)
                    .map { (isSetWallpaperButtonEnabled, suggestedWallpaperDestination) ->
                        {
                            this@apply._showSetWallpaperDialog.update { true }

                            // Update the default checked states of check boxes here.
                            this@apply._setWallpaperDialogSelectedScreens.update {
                                if (isSetWallpaperButtonEnabled) suggestedWallpaperDestination else setOf()
                            }
                        }
                    }

            // Shown when a static apply starts.
            _isSetWallpaperProgressBarVisible = MutableStateFlow(false)
            isSetWallpaperProgressBarVisible = _isSetWallpaperProgressBarVisible.asStateFlow()

            // Null until a live wallpaper is confirmed; the UI completes the live apply from this
            // value.
            _onApplyLiveWallpaper = MutableStateFlow(null)
            onApplyLiveWallpaper = this@apply._onApplyLiveWallpaper.asStateFlow()

            // No confirm lambda exists until all four inputs have emitted, including the
            // full-resolution model. The lambda captures the values at emission time.
            setWallpaperDialogOnConfirmButtonClicked = combine(
                wallpaper.filterNotNull(),
                fullResWallpaperViewModel,
                setWallpaperDialogSelectedScreens,
                onApplyLiveWallpaper
            ) { wallpaper, fullResWallpaper, selectedScreens, _ ->
                {
                    // The dialog is closed first, for both branches.
                    this@apply._showSetWallpaperDialog.update { false }

                    if (wallpaper is WallpaperModel.LiveWallpaperModel) {
                        // Complete the live wallpaper application here.
                        this@apply._onApplyLiveWallpaper.update { wallpaper }
                    } else {
                        // The progress bar is raised before applyStaticWallpaper starts, so it is
                        // visible during the apply.
                        this@apply._isSetWallpaperProgressBarVisible.update { true }
                        this@apply.applyStaticWallpaper(wallpaper, fullResWallpaper, selectedScreens)
                    }
                }
            }

            // The small preview is clickable only when there is no image effects model. The flow
            // starts eagerly at false, so it is not clickable until the first model arrives.
            isSmallPreviewClickable = imageEffectsModel.map { model ->
                model == null
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                false
            )
        }
    }
}
