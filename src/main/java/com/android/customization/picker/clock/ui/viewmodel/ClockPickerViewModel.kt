package com.android.customization.picker.clock.ui.viewmodel

import android.content.Context
import android.content.res.Resources
import com.android.customization.model.color.ColorOption
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.clock.model.ClockStyleModel
import com.android.customization.picker.clock.shared.ClockSize
import com.android.customization.picker.clock.shared.model.ClockMetadataModel
import com.android.customization.picker.color.ui.viewmodel.ColorOptionIconViewModel
import com.android.systemui.monet.ColorScheme
import com.android.systemui.monet.Style
import com.android.wallpaper.picker.clock.ui.util.AiClocksPresetClockViewModel
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.customization.ui.viewmodel.FloatingToolbarTabViewModel
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import com.google.android.apps.wallpaper.R
import com.google.android.material.color.utilities.Hct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The clock sheet's state: the clock styles (the AI clocks presets, then the clocks on offer), the
 * clock's color and its tone, and its size. A choice is previewed, as an override of the applied
 * value, until [onApply] writes it. [ClockPickerViewModel_Factory_Impl] sets every field.
 */
class ClockPickerViewModel {
    enum class Tab {
        STYLE,
        COLOR,
        SIZE,
    }

    lateinit var context: Context
    lateinit var clockPickerInteractor: ClockPickerInteractor
    lateinit var logger: ThemesUserEventLogger
    lateinit var clockStyleViewUtil: GoogleClockStyleViewUtil
    lateinit var viewModelScope: CoroutineScope
    lateinit var colorMap: Map<String?, ClockColorViewModel>

    lateinit var _selectedTab: MutableStateFlow<Tab>
    lateinit var selectedTab: StateFlow<Tab>
    lateinit var allTabs: Flow<List<FloatingToolbarTabViewModel>>
    lateinit var tabs: Flow<List<FloatingToolbarTabViewModel>>

    lateinit var overridingClock: MutableStateFlow<ClockMetadataModel?>
    lateinit var selectedClock: Flow<ClockMetadataModel>
    lateinit var previewingClock: Flow<ClockMetadataModel>
    lateinit var _previewingClockColorOptionIndex: MutableStateFlow<Int>
    lateinit var previewingClockColorOptionIndex: StateFlow<Int>
    lateinit var _previewingClockStyleOptionIndex: MutableStateFlow<Int>
    lateinit var previewingClockStyleOptionIndex: StateFlow<Int>
    lateinit var _showPickerClockControllerView: MutableStateFlow<Boolean>
    lateinit var showPickerClockControllerView: StateFlow<Boolean>
    lateinit var _showKeyguardPreviewRendererSmartspace: MutableStateFlow<Boolean>
    lateinit var showKeyguardPreviewRendererSmartspace: StateFlow<Boolean>
    lateinit var _clockEditorNavigationRequest: MutableSharedFlow<Unit>
    lateinit var clockEditorNavigationRequest: Flow<Unit>
    lateinit var clockStyleOptions: StateFlow<List<OptionItemViewModel2<ClockStyleModel>>>

    // The clock's axis presets: groups of presets, and the preset index (the indexed style).
    lateinit var overridingClockPresetIndexedStyle: MutableStateFlow<Int?>
    lateinit var selectedClockPresetIndexedStyle: Flow<Int?>
    lateinit var previewingClockPresetIndexedStyle: Flow<Int?>
    lateinit var groups: Flow<List<Int>>
    lateinit var shouldShowPresetSlider: Flow<Boolean>
    lateinit var axisPresetsSliderViewModel: Flow<IntRange?>
    lateinit var axisPresetsSliderSelectedValue: Flow<Float>
    lateinit var _showClockFacePresetGroupIndexUpdateToast: MutableStateFlow<Int?>
    lateinit var showClockFacePresetGroupIndexUpdateToast: Flow<Int>
    lateinit var onClockFaceClicked: Flow<(() -> Unit)?>

    lateinit var overridingClockSize: MutableStateFlow<ClockSize?>
    lateinit var previewingClockSize: Flow<ClockSize>
    lateinit var onClockSizeSwitchCheckedChange: Flow<() -> Unit>

    lateinit var overridingClockColorId: MutableStateFlow<String?>
    lateinit var previewingClockColorId: Flow<String?>
    lateinit var overridingColorSliderProgress: MutableStateFlow<Int?>
    lateinit var overridingColorSliderTouchUpProgress: MutableStateFlow<Int?>
    lateinit var previewingColorSliderProgress: Flow<Int>
    lateinit var previewingColorSliderTouchUpProgress: Flow<Int>
    lateinit var isSliderEnabled: Flow<Boolean>
    lateinit var previewingSeedColor: Flow<Int?>
    lateinit var clockColorOptions: Flow<List<OptionItemViewModel2<ColorOptionIconViewModel>>>

    /** What the sheet's Apply does, or null while nothing is edited. */
    lateinit var onApply: Flow<(suspend () -> Unit)?>

    fun allTabsTransform(selectedTab: Tab): List<FloatingToolbarTabViewModel> =
        Tab.entries.map { tab ->
            FloatingToolbarTabViewModel(
                text = context.getString(TAB_TITLES.getValue(tab)),
                isSelected = tab == selectedTab,
                onClick = if (tab == selectedTab) null else ({ _selectedTab.value = tab }),
            )
        }

    /**
     * The AI clocks presets while that app is there, then the clocks on offer; while a preset is
     * the lock screen's clock, no clock on offer is marked.
     */
    fun clockStyleOptionsTransform(
        resources: Resources,
        allClocks: List<ClockMetadataModel>,
        presets: List<AiClocksPresetClockViewModel>,
        isAiClocksAvailable: Boolean,
    ): List<OptionItemViewModel2<ClockStyleModel>> {
        val isPresetSelected = isAiClocksAvailable && presets.any { it.isSelected.value }
        val clockOptions =
            allClocks.map { clock ->
                val isSelected =
                    previewingClock
                        .map { it.clockId == clock.clockId && !isPresetSelected }
                        .stateIn(viewModelScope, SharingStarted.Eagerly, clock.isSelected && !isPresetSelected)
                OptionItemViewModel2(
                    key = MutableStateFlow(clock.clockId),
                    payload =
                        ClockStyleModel(thumbnail = resources.getDrawable(R.drawable.clock_style_thumbnail, null)),
                    text = Text.Loaded(clock.name),
                    isSelected = isSelected,
                    onClicked = isSelected.map { if (it) null else ({ overridingClock.value = clock }) },
                )
            }
        if (!isAiClocksAvailable) return clockOptions
        return presets.map { preset ->
                OptionItemViewModel2(
                    key =
                        MutableStateFlow(
                            if (preset.isLoading) "loading_preset_${preset.clockId}" else preset.clockId
                        ),
                    payload =
                        ClockStyleModel(
                            thumbnail = preset.thumbnail,
                            isCustomPreset = true,
                            isSelected = preset.isSelected,
                            isLoading = preset.isLoading,
                            hasPresets = true,
                            onEdit = preset.onEdit,
                        ),
                    text = Text.Loaded(preset.name),
                    isSelected = preset.isSelected,
                    onClicked = preset.isSelected.map { if (it) null else preset.onClick },
                )
            } + clockOptions
    }

    /** Reads the previewing clock's style option index as the clocks change. */
    suspend fun runInitialCollection() {
        previewingClock.collect { clock ->
            _previewingClockStyleOptionIndex.value =
                clockStyleOptions.value.indexOfFirst { it.key.value == clock.clockId }.coerceAtLeast(0)
        }
    }

    /** Another clock drops the axis preset chosen for the one before. */
    suspend fun runSecondaryCollection() {
        previewingClock.map { it.clockId }.distinctUntilChanged().collect {
            overridingClockPresetIndexedStyle.value = null
        }
    }

    fun axisPresetsSliderViewModelTransform(groups: List<Int>, groupIndex: Int?): IntRange? =
        if (groups.size > 1 && groupIndex != null) groups.indices else null

    fun onClockFaceClickedTransform(groups: List<Int>, presetIndexedStyle: Int?): (() -> Unit)? =
        if (groups.size < 2) {
            null
        } else {
            {
                val next = ((presetIndexedStyle ?: 0) + 1) % groups.size
                overridingClockPresetIndexedStyle.value = next
                _showClockFacePresetGroupIndexUpdateToast.value = next
            }
        }

    /** The size switch is on for the dynamic (large) clock; flipping it previews the other size. */
    fun onClockSizeSwitchCheckedChangeTransform(size: ClockSize): () -> Unit = {
        overridingClockSize.value = if (size == ClockSize.DYNAMIC) ClockSize.SMALL else ClockSize.DYNAMIC
    }

    fun previewingSeedColorTransform(seedColor: Int?, colorId: String?, progress: Int): Int? =
        if (colorId == null) null else colorMap[colorId]?.let { toneOf(it, progress) } ?: seedColor

    /** The clock colors, each shown in the style of the system color choice. */
    fun clockColorOptionsTransform(
        selectedColorOption: ColorOption?
    ): List<OptionItemViewModel2<ColorOptionIconViewModel>> =
        colorMap.values.mapIndexed { index, color ->
            val palettes =
                ColorScheme(color.color, false, selectedColorOption?.mStyle ?: Style.TONAL_SPOT).palettes
            val isSelected =
                previewingClockColorId.map { it == color.colorId }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
            OptionItemViewModel2(
                key = MutableStateFlow(color.colorId),
                payload =
                    ColorOptionIconViewModel(
                        palettes[0].tone(40),
                        palettes[1].tone(80),
                        palettes[2].tone(70),
                        palettes[0].tone(90),
                        palettes[0].tone(80),
                        palettes[1].tone(30),
                        palettes[2].tone(40),
                        palettes[0].tone(20),
                    ),
                text = Text.Loaded(color.colorName ?: color.colorId),
                isSelected = isSelected,
                onClicked =
                    isSelected.map { selected ->
                        if (selected) {
                            null
                        } else {
                            {
                                overridingClockColorId.value = color.colorId
                                _previewingClockColorOptionIndex.value = index
                            }
                        }
                    },
            )
        }

    /**
     * Writes what is edited: the clock, its size, its color with the tone and the seed color they
     * give; each is logged.
     */
    fun onApplyTransform(values: Array<Any?>): (suspend () -> Unit)? {
        val isClockEdited = values[0] as Boolean
        val isClockAxisStyleEdited = values[1] as Boolean
        val isClockSizeEdited = values[2] as Boolean
        val isClockColorIdEdited = values[3] as Boolean
        val isSliderProgressEdited = values[4] as Boolean
        val clock = values[5] as ClockMetadataModel
        val size = values[6] as ClockSize
        val colorId = values[7] as String?
        val progress = values[8] as Int
        val presetIndexedStyle = values[9] as Int?
        if (
            !isClockEdited &&
                !isClockAxisStyleEdited &&
                !isClockSizeEdited &&
                !isClockColorIdEdited &&
                !isSliderProgressEdited
        ) {
            return null
        }
        return {
            if (isClockEdited || isClockAxisStyleEdited) {
                clockPickerInteractor.setSelectedClock(clock.clockId)
                logger.logClockApplied(clock.clockId, presetIndexedStyle != null)
            }
            if (isClockSizeEdited) {
                clockPickerInteractor.setClockSize(size)
                logger.logClockSizeApplied(size.ordinal)
            }
            if (isClockColorIdEdited || isSliderProgressEdited) {
                val seedColor = colorId?.let { colorMap[it] }?.let { toneOf(it, progress) }
                clockPickerInteractor.setClockColor(colorId, progress, seedColor)
                logger.logClockColorApplied(seedColor ?: 0)
            }
        }
    }

    companion object {
        private val TAB_TITLES =
            mapOf(
                Tab.STYLE to R.string.clock_style_tab,
                Tab.COLOR to R.string.clock_color_tab,
                Tab.SIZE to R.string.clock_size_tab,
            )

        /** The color at the tone that the slider's progress (0 to 100) picks within its range. */
        private fun toneOf(color: ClockColorViewModel, progress: Int): Int =
            Hct.fromInt(color.color)
                .apply {
                    tone =
                        color.colorToneMin + (color.colorToneMax - color.colorToneMin) * progress / 100.0
                }
                .toInt()

        fun previewingClockTransform(overriding: ClockMetadataModel?, selected: ClockMetadataModel) =
            overriding ?: selected

        fun isClockEditedTransform(overriding: ClockMetadataModel?, selected: ClockMetadataModel) =
            overriding != null && overriding.clockId != selected.clockId

        /** Every clock shows all three tabs. */
        fun tabsTransform(tabs: List<FloatingToolbarTabViewModel>, clock: ClockMetadataModel) = tabs

        /** The clocks here offer no axis presets: a clock has no preset groups. */
        fun groupsTransform(clock: ClockMetadataModel): List<Int> = emptyList()

        fun selectedClockPresetIndexedStyleTransform(clock: ClockMetadataModel): Int? =
            if (groupsTransform(clock).isEmpty()) null else 0

        fun previewingClockPresetIndexedStyleTransform(overriding: Int?, selected: Int?) = overriding ?: selected

        /** The preset group that an indexed style belongs to. */
        fun previewingClockPresetIndexedStyleTransform2(presetIndexedStyle: Int?) = presetIndexedStyle

        fun isClockAxisStyleEditedTransform(overriding: Int?, selected: Int?) =
            overriding != null && overriding != selected

        fun shouldShowPresetSliderTransform(clock: ClockMetadataModel) = groupsTransform(clock).size > 1

        fun axisPresetsSliderSelectedValueTransform(presetIndexedStyle: Int?) = presetIndexedStyle?.toFloat()

        fun isClockSizeEditedTransform(overriding: ClockSize?, selected: ClockSize) =
            overriding != null && overriding != selected

        fun previewingClockSizeTransform(overriding: ClockSize?, selected: ClockSize) = overriding ?: selected

        fun isClockColorIdEditedTransform(overriding: String?, selected: String?) =
            overriding != null && overriding != selected

        fun previewingClockColorIdTransform(overriding: String?, selected: String?) = overriding ?: selected

        fun isSliderProgressEditedTransform(overriding: Int?, selected: Int) =
            overriding != null && overriding != selected

        fun previewingColorSliderProgressTransform(overriding: Int?, selected: Int) = overriding ?: selected

        fun previewingColorSliderTouchUpProgressTransform(overriding: Int?, selected: Int) =
            overriding ?: selected

        /** The tone slider works on a clock color; with none chosen there is nothing to tone. */
        fun isSliderEnabledTransform(clock: ClockMetadataModel, colorId: String?) = colorId != null
    }
}
