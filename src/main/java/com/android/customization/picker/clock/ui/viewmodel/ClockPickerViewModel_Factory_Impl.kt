/*
 * Builds a fully wired clock picker view model from injected dependencies and a caller-supplied
 * coroutine scope. The single create method reads providers, loads the clock color tables from
 * resources, then fills the view model's fields one by one. Most fields are flows derived from the
 * clock interactor's persisted values, each paired with a nullable overriding state flow that
 * starts empty. The previewing values, edited flags and apply state all stem from those pairs. The
 * order of assignments matters because many later flows read earlier fields back through the view
 * model.
 */
package com.android.customization.picker.clock.ui.viewmodel

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray

import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.color.domain.interactor.ColorPickerInteractor
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import com.android.wallpaper.picker.clock.ui.util.getPresetClockViewModelsFlow
import com.google.android.apps.wallpaper.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the delegate factory whose providers supply every dependency; create can be called
 * repeatedly, and each call builds an independent view model tied to the given scope.
 */
class ClockPickerViewModel_Factory_Impl(
        @JvmField var delegateFactory: ClockPickerViewModel_Factory
) {

    /**
     * The returned view model's shared, eager and launched work all live in viewModelScope, so
     * cancelling that scope stops every collection started here.
     */
    fun create(viewModelScope: CoroutineScope): ClockPickerViewModel {
        // Uses the module's application context, which both the resource reads and the preset
        // style flow below receive.
        val context: Context = delegateFactory.contextProvider.get()
        // These resources are passed only to the style options transform; the color tables are
        // read through the context instead.
        val resources: Resources = delegateFactory.resourcesProvider.get()
        val clockPickerInteractor: ClockPickerInteractor = delegateFactory.clockPickerInteractorProvider.get()
        val colorPickerInteractor: ColorPickerInteractor = delegateFactory.colorPickerInteractorProvider.get()
        val logger: ThemesUserEventLogger = delegateFactory.loggerProvider.get()
        val clockStyleViewUtil: GoogleClockStyleViewUtil = delegateFactory.clockStyleViewUtilProvider.get()
        val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
        val lightBackgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
        // Persisted selections from the interactor; each one is later combined with its matching
        // overriding flow.
        val selectedColorId: Flow<String?> = clockPickerInteractor.selectedColorId
        val selectedClockSize = clockPickerInteractor.selectedClockSize
        val colorToneProgress: Flow<Int> = clockPickerInteractor.colorToneProgress
        // Built with no arguments and populated field by field. A field must be assigned before
        // any later flow reads it through the view model; for example, selectedClock is set before
        // previewingClock combines with it.
        val clockPickerViewModel = ClockPickerViewModel()
        clockPickerViewModel.context = context
        clockPickerViewModel.clockPickerInteractor = clockPickerInteractor
        clockPickerViewModel.logger = logger
        clockPickerViewModel.clockStyleViewUtil = clockStyleViewUtil
        clockPickerViewModel.viewModelScope = viewModelScope
        val resourceContext: Context = context
        // All five color arrays are read by the same index, so they must list colors in the same
        // order; the id array's length decides how many colors exist.
        val colorIds: Array<String> = resourceContext.resources.getStringArray(/* id= */ R.array.clock_color_ids)
        val colorNames: TypedArray = resourceContext.resources.obtainTypedArray(/* id= */ R.array.clock_color_names)
        val colors: TypedArray = resourceContext.resources.obtainTypedArray(/* id= */ R.array.clock_colors)
        val colorToneMin: TypedArray = resourceContext.resources.obtainTypedArray(/* id= */ R.array.clock_color_tone_min)
        val colorToneMax: TypedArray = resourceContext.resources.obtainTypedArray(/* id= */ R.array.clock_color_tone_max)
        // For each index, one color entry is built from the matching row of every array. A missing
        // tone minimum falls back to 0 and a missing maximum to 100, so an entry with no tone rows
        // gets the range 0 to 100. associateBy keys the map by color id, so a repeated id keeps
        // only the later entry.
        val colorMap: Map<String?, ClockColorViewModel> =
            colorIds
                    .indices
                    .map { index ->
                        ClockColorViewModel().apply {
                            this.colorId = colorIds[index]
                            this.colorName = colorNames.getString(index)
                            // A missing color entry yields 0 rather than throwing.
                            this.color = colors.getColor(index, /* defaultValue= */ 0)
                            this.colorToneMin =
                                    colorToneMin.getInt(/* index= */ index, /* defaultValue= */ 0)
                            this.colorToneMax =
                                    colorToneMax.getInt(/* index= */ index, /* defaultValue= */ 100)
                        }
                    }
                    .associateBy { it.colorId }
        // List.map is eager, so every index has been read before these arrays are recycled;
        // recycled TypedArrays must not be read again. The string array needs no recycling.
        colorNames.recycle()
        colors.recycle()
        colorToneMin.recycle()
        colorToneMax.recycle()
        clockPickerViewModel.colorMap = colorMap
        // The selected tab starts at STYLE; the mutable flow is kept as the private backing field
        // and a read-only view is exposed.
        val _selectedTab = MutableStateFlow(ClockPickerViewModel.Tab.STYLE)
        clockPickerViewModel._selectedTab = _selectedTab
        val selectedTab = _selectedTab.asStateFlow()
        clockPickerViewModel.selectedTab = selectedTab
        // allTabs is recomputed from the view model's transform each time the selected tab
        // changes.
        val allTabs = selectedTab.map(clockPickerViewModel::allTabsTransform)
        clockPickerViewModel.allTabs = allTabs
        // The override starts as null, which previewingClock and isClockEdited receive as their
        // first override value.
        clockPickerViewModel.overridingClock = MutableStateFlow(value = null)
        val overridingClock = clockPickerViewModel.overridingClock
        clockPickerViewModel.selectedClock = clockPickerInteractor.selectedClock
        // Shared so that many consumers (tabs, groups, slider state, seed and apply flows) use one
        // upstream collection. Upstream starts with the first subscriber and stops after the last.
        // A replay of one hands a late subscriber the latest value, which combine waits for.
        val previewingClock = overridingClock
                .combine(flow = clockPickerViewModel.selectedClock, transform = ClockPickerViewModel::previewingClockTransform)
                .shareIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), replay = 1)
        clockPickerViewModel.previewingClock = previewingClock
        // distinctUntilChanged passes each edited flag downstream only when it changes, not on
        // every repeat of the same value.
        val isClockEdited =
                overridingClock
                        .combine(clockPickerViewModel.selectedClock, ClockPickerViewModel::isClockEditedTransform)
                        .distinctUntilChanged()
        // These UI state flows start at index 0 for color and style, a hidden controller view, and
        // a visible smartspace. Each is kept mutable privately and exposed read-only.
        val _previewingClockColorOptionIndex = MutableStateFlow(value = 0)
        clockPickerViewModel._previewingClockColorOptionIndex = _previewingClockColorOptionIndex
        clockPickerViewModel.previewingClockColorOptionIndex =
                _previewingClockColorOptionIndex.asStateFlow()
        val _previewingClockStyleOptionIndex = MutableStateFlow(value = 0)
        clockPickerViewModel._previewingClockStyleOptionIndex = _previewingClockStyleOptionIndex
        clockPickerViewModel.previewingClockStyleOptionIndex =
                _previewingClockStyleOptionIndex.asStateFlow()
        val _showPickerClockControllerView = MutableStateFlow(value = false)
        clockPickerViewModel._showPickerClockControllerView = _showPickerClockControllerView
        clockPickerViewModel.showPickerClockControllerView =
                _showPickerClockControllerView.asStateFlow()
        val _showKeyguardPreviewRendererSmartspace = MutableStateFlow(value = true)
        clockPickerViewModel._showKeyguardPreviewRendererSmartspace = _showKeyguardPreviewRendererSmartspace
        clockPickerViewModel.showKeyguardPreviewRendererSmartspace =
                _showKeyguardPreviewRendererSmartspace.asStateFlow()
        // No replay or buffer is set, so a navigation request emitted while nothing collects is
        // not kept for later collectors.
        val _clockEditorNavigationRequest = MutableSharedFlow<Unit>()
        clockPickerViewModel._clockEditorNavigationRequest = _clockEditorNavigationRequest
        clockPickerViewModel.clockEditorNavigationRequest = _clockEditorNavigationRequest
        // A preset's edit action requests the clock editor. onStart emits an empty list at once,
        // so the combine below is not held back waiting for presets. catch turns an upstream
        // failure into an empty list instead of ending the options flow with an error. flowOn
        // moves the preset work to the IO dispatcher.
        val clockPresetsFlow =
                clockStyleViewUtil.wallpaperAnalysisHelper.aiClocksAvailabilityMonitor.isAvailable
                        .getPresetClockViewModelsFlow(clockStyleViewUtil, clockPickerViewModel.context) {
                            clockPickerViewModel.viewModelScope.launch {
                                _clockEditorNavigationRequest.emit(Unit)
                            }
                        }
                        .onStart { emit(emptyList()) }
                        .catch { emit(emptyList()) }
                        .flowOn(lightBackgroundDispatcher)
        // combine emits only after all three sources have emitted once. limitedParallelism of 1
        // keeps upstream work on one IO worker at a time. stateIn with Eagerly starts collecting
        // immediately in the scope, so collectors see an empty list until the first combined
        // result.
        clockPickerViewModel.clockStyleOptions =
                combine(
                                flow = clockPickerInteractor.allClocks,
                                flow2 = clockPresetsFlow,
                                flow3 = clockStyleViewUtil.wallpaperAnalysisHelper.aiClocksAvailabilityMonitor.isAvailable
                        ) { allClocks, presets, isAiClocksAvailable ->
                            clockPickerViewModel.clockStyleOptionsTransform(
                                    resources,
                                    allClocks,
                                    presets,
                                    isAiClocksAvailable
                            )
                        }
                        .flowOn(lightBackgroundDispatcher.limitedParallelism(/* parallelism= */ 1))
                        .stateIn(
                                scope = viewModelScope,
                                started = SharingStarted.Eagerly,
                                initialValue = emptyList()
                        )
        // Tabs are rebuilt whenever either the tab list or the previewing clock emits.
        clockPickerViewModel.tabs =
                allTabs.combine(flow = previewingClock, transform = ClockPickerViewModel::tabsTransform)
        // Assigned before the preset style flows below read it through the view model; it starts
        // as null like the other overrides.
        clockPickerViewModel.overridingClockPresetIndexedStyle = MutableStateFlow(value = null)
        // The two collections run in separate coroutines in viewModelScope, so a long-running
        // collection in one does not delay the other.
        clockPickerViewModel.viewModelScope.launch {
            clockPickerViewModel.runInitialCollection()
        }
        clockPickerViewModel.viewModelScope.launch {
            clockPickerViewModel.runSecondaryCollection()
        }
        // Shared for the same reason as previewingClock: the previewing style, the edited flag and
        // the slider flows all read it.
        clockPickerViewModel.selectedClockPresetIndexedStyle =
                previewingClock.map(ClockPickerViewModel::selectedClockPresetIndexedStyleTransform)
                        .shareIn(
                                scope = viewModelScope,
                                started = SharingStarted.WhileSubscribed(),
                                replay = 1
                        )
        // Pairs the nullable style override with the selected style; groups, slider value and
        // clock face click handling all derive from it.
        clockPickerViewModel.previewingClockPresetIndexedStyle =
                clockPickerViewModel.overridingClockPresetIndexedStyle.combine(
                        flow = clockPickerViewModel.selectedClockPresetIndexedStyle,
                        (ClockPickerViewModel::previewingClockPresetIndexedStyleTransform)
                )
        val isClockAxisStyleEdited =
                clockPickerViewModel.overridingClockPresetIndexedStyle
                        .combine(
                                clockPickerViewModel.selectedClockPresetIndexedStyle,
                                ClockPickerViewModel::isClockAxisStyleEditedTransform
                        )
                        .distinctUntilChanged()
        // Groups and the preset slider visibility follow only the previewing clock.
        clockPickerViewModel.groups =
                previewingClock.map(ClockPickerViewModel::groupsTransform)
        clockPickerViewModel.shouldShowPresetSlider =
                previewingClock.map(ClockPickerViewModel::shouldShowPresetSliderTransform)
        // The projected preset style is deduplicated first, so the slider view model is rebuilt
        // only when that projection or the groups change.
        clockPickerViewModel.axisPresetsSliderViewModel =
                clockPickerViewModel.groups.combine(
                        flow = clockPickerViewModel.previewingClockPresetIndexedStyle.map(ClockPickerViewModel::previewingClockPresetIndexedStyleTransform2).distinctUntilChanged(),
                        transform = clockPickerViewModel::axisPresetsSliderViewModelTransform
                )
        // filterNotNull drops null results, so collectors receive only non-null slider values.
        clockPickerViewModel.axisPresetsSliderSelectedValue =
                clockPickerViewModel.previewingClockPresetIndexedStyle
                        .map(ClockPickerViewModel::axisPresetsSliderSelectedValueTransform)
                        .filterNotNull()
        // Starts as null and the public view filters nulls out, so only values set later reach the
        // toast collector.
        clockPickerViewModel._showClockFacePresetGroupIndexUpdateToast = MutableStateFlow(value = null)
        clockPickerViewModel.showClockFacePresetGroupIndexUpdateToast =
                clockPickerViewModel._showClockFacePresetGroupIndexUpdateToast.asStateFlow()
                        .filterNotNull()
        clockPickerViewModel.onClockFaceClicked =
                clockPickerViewModel.groups.combine(
                        flow = clockPickerViewModel.previewingClockPresetIndexedStyle,
                        (clockPickerViewModel::onClockFaceClickedTransform)
                )
        // The size pair follows the same override-plus-selected pattern; the switch handler flow
        // is remapped on every previewing size.
        clockPickerViewModel.overridingClockSize = MutableStateFlow(value = null)
        val isClockSizeEdited =
                clockPickerViewModel.overridingClockSize
                        .combine(selectedClockSize, ClockPickerViewModel::isClockSizeEditedTransform)
                        .distinctUntilChanged()
        clockPickerViewModel.previewingClockSize =
                clockPickerViewModel.overridingClockSize.combine(
                        selectedClockSize,
                        ClockPickerViewModel::previewingClockSizeTransform
                )
        clockPickerViewModel.onClockSizeSwitchCheckedChange =
                clockPickerViewModel.previewingClockSize.map(clockPickerViewModel::onClockSizeSwitchCheckedChangeTransform)
        // The color id pair works the same way. Its previewing value also drives slider enablement
        // and the seed color.
        clockPickerViewModel.overridingClockColorId = MutableStateFlow(value = null)
        val isClockColorIdEdited =
                clockPickerViewModel.overridingClockColorId
                        .combine(selectedColorId, ClockPickerViewModel::isClockColorIdEditedTransform)
                        .distinctUntilChanged()
        clockPickerViewModel.previewingClockColorId =
                clockPickerViewModel.overridingClockColorId.combine(
                        selectedColorId,
                        ClockPickerViewModel::previewingClockColorIdTransform
                )
        // Two overrides are kept for the tone slider. Live progress feeds the previewing progress
        // and the seed color while dragging. Touch-up progress feeds the edited flag and the apply
        // state, so an unfinished drag alone does not change them.
        clockPickerViewModel.overridingColorSliderProgress = MutableStateFlow(value = null)
        clockPickerViewModel.overridingColorSliderTouchUpProgress = MutableStateFlow(value = null)
        val isSliderProgressEdited =
                clockPickerViewModel.overridingColorSliderTouchUpProgress
                        .combine(colorToneProgress, ClockPickerViewModel::isSliderProgressEditedTransform)
                        .distinctUntilChanged()
        clockPickerViewModel.previewingColorSliderProgress =
                clockPickerViewModel.overridingColorSliderProgress.combine(
                        colorToneProgress,
                        ClockPickerViewModel::previewingColorSliderProgressTransform
                )
        clockPickerViewModel.previewingColorSliderTouchUpProgress =
                clockPickerViewModel.overridingColorSliderTouchUpProgress.combine(
                        colorToneProgress,
                        ClockPickerViewModel::previewingColorSliderTouchUpProgressTransform
                )
        // Slider enablement depends on both the previewing clock and color id; repeated equal
        // results are dropped.
        clockPickerViewModel.isSliderEnabled =
                previewingClock.combine(clockPickerViewModel.previewingClockColorId, ClockPickerViewModel::isSliderEnabledTransform)
                        .distinctUntilChanged()
        // The seed color is recomputed when the interactor's seed, the previewing color id or the
        // live slider progress changes.
        clockPickerViewModel.previewingSeedColor =
                combine(
                        clockPickerInteractor.seedColor,
                        clockPickerViewModel.previewingClockColorId,
                        clockPickerViewModel.previewingColorSliderProgress,
                        clockPickerViewModel::previewingSeedColorTransform
                )
        // Clock color options are rebuilt each time the color picker's selected option changes.
        val selectedColorOption = colorPickerInteractor.selectedColorOption
        clockPickerViewModel.clockColorOptions =
                selectedColorOption.map(clockPickerViewModel::clockColorOptionsTransform)
        // Apply state is derived from every edited flag together with the previewing values.
        clockPickerViewModel.onApply =
                combine(
                        isClockEdited,
                        isClockAxisStyleEdited,
                        isClockSizeEdited,
                        isClockColorIdEdited,
                        isSliderProgressEdited,
                        previewingClock,
                        clockPickerViewModel.previewingClockSize,
                        clockPickerViewModel.previewingClockColorId,
                        clockPickerViewModel.previewingColorSliderTouchUpProgress,
                        clockPickerViewModel.previewingClockPresetIndexedStyle,
                        transform = clockPickerViewModel::onApplyTransform
                )
        // Apart from clockStyleOptions and the two launched collections, the flows built here are
        // cold or start on subscription. Apply state emits only after all ten of its inputs have
        // emitted at least once.
        return clockPickerViewModel
    }
}
