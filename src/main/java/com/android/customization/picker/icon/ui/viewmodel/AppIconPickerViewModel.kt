/*
 * Builds the app icon sheet's state from AppIconInteractor. The shape and style lists are read
 * once into shared flows. Each previewed choice is built from the applied value and an overriding
 * flow, and each option item marks itself selected by comparing against that previewed value. Tabs
 * appear only for non-empty lists, and summary and onApply read the same previewed and applied
 * flows. Properties initialize top to bottom, so each one must come after every property its
 * initializer reads.
 */
package com.android.customization.picker.icon.ui.viewmodel

import android.content.Context
import com.android.customization.model.grid.ShapeOptionModel
import com.android.customization.picker.icon.domain.interactor.AppIconInteractor
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.customization.ui.viewmodel.FloatingToolbarTabViewModel
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyleModel
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * The app icon sheet's state: the icon styles and shapes on offer and whether app labels show. A
 * choice is previewed, as an override of the applied value, until [onApply] writes it.
 */
class AppIconPickerViewModel(
    val applicationContext: Context,
    private val interactor: AppIconInteractor,
    private val viewModelScope: CoroutineScope,
) {
    /**
     * Entries are listed in the order tabs shows them, and the when in tabs needs a label for each
     * one.
     */
    enum class Tab {
        STYLE,
        SHAPE,
        LABEL,
    }

    /**
     * These are public and mutable so that code outside the class can set and clear a choice; null
     * means none is set.
     */
    val overridingShapeKey = MutableStateFlow<String?>(null)
    val overridingIconStyle = MutableStateFlow<IconStyle?>(null)
    val overridingShouldShowAppLabels = MutableStateFlow<Boolean?>(null)
    /**
     * Null until a tab is tapped; selectedTab combines it with the lists' availability.
     */
    private val _selectedTab = MutableStateFlow<Tab?>(null)

    /**
     * The click flow emits null while the option is selected, so the current shape has no click
     * action. Otherwise it emits an OptionClickAction that carries this view model and the option.
     */
    private fun shapeItem(option: ShapeOptionModel, isSelected: StateFlow<Boolean>) =
        OptionItemViewModel2(
            key = MutableStateFlow(option.key),
            payload = ShapeIconViewModel(option.key, option.path),
            text = Text.Loaded(option.title),
            isSelected = isSelected,
            onClicked =
                isSelected.map { selected ->
                    if (selected) null
                    else OptionClickAction(0).also { it.viewModel = this; it.option = option }
                },
        )

    /** The shape in force, as an option. */
    private val appliedShapeOption: Flow<OptionItemViewModel2<ShapeIconViewModel>> =
        interactor.selectedShapeOption.filterNotNull().map { shapeItem(it, MutableStateFlow(true)) }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Built from the override and the applied option through previewingShapeKey. It must come
     * after appliedShapeOption, which it reads.
     */
    private val previewingShapeKeyFlow: Flow<String?> =
        combine(overridingShapeKey, appliedShapeOption, previewingShapeKey)

    // The launcher's answers, read once for all the sheet's flows.
    private val loadedShapeOptions = interactor.shapeOptions.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)
    /**
     * Eagerly starts collecting at construction rather than at the first subscriber, and replay
     * hands the latest list to late subscribers such as summary.
     */
    private val loadedIconStyleModels = interactor.iconStyleModels.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * A null list from the interactor becomes no options. Each option compares the previewing key
     * with its own key, starting from option.isCurrent until a key arrives. An option with
     * isCurrent true shows as selected at once, then follows the previewed key.
     */
    val shapeOptions: StateFlow<List<OptionItemViewModel2<ShapeIconViewModel>>> =
        loadedShapeOptions
            .map { options ->
                options.orEmpty().map { option ->
                    shapeItem(
                        option,
                        previewingShapeKeyFlow.map { it == option.key }
                            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), option.isCurrent),
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Built from the applied style and the override through previewingIconStyle; styleOptions and
     * summary both read it.
     */
    private val previewingIconStyleFlow: Flow<IconStyle?> =
        combine(interactor.selectedIconStyle, overridingIconStyle, previewingIconStyle)

    /**
     * Items are keyed by iconStyle.toString(), which for a ThemePickerIconStyle is its enum name,
     * such as MONOCHROME. A Google model's own styleName takes precedence over the style's name
     * resource.
     */
    val styleOptions: StateFlow<List<OptionItemViewModel2<IconStyleModel>>> =
        loadedIconStyleModels
            .map { models ->
                models.map { model ->
                    val googleModel = model as? GoogleIconStyleModel
                    // Unlike shapes, styles start unselected until the previewed style first
                    // arrives.
                    val isSelected =
                        previewingIconStyleFlow.map { it == model.iconStyle }
                            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
                    // Apart from the selected option, a Google model whose isEnabled is false also
                    // gets no click action. A plain IconStyleModel counts as enabled, because the
                    // safe call yields null, not false.
                    OptionItemViewModel2(
                        key = MutableStateFlow(model.iconStyle.toString()),
                        payload = model,
                        text = googleModel?.styleName ?: Text.Resource(model.iconStyle.nameResId),
                        isSelected = isSelected,
                        // The create option starts the AI icon app through its own click listener.
                        onClicked =
                            if (googleModel?.isCreate == true) emptyFlow()
                            else isSelected.map { selected ->
                                if (selected || googleModel?.isEnabled == false) null
                                else OptionClickAction(1).also { it.viewModel = this; it.option = model }
                            },
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Read from the interactor, so that nothing is decided before the options are loaded.
    private val isStyleAvailable = loadedIconStyleModels.map { it.isNotEmpty() }
    /**
     * The shape list may arrive as null or empty, and either means no shape tab; styles only check
     * for emptiness.
     */
    private val isShapeAvailable = loadedShapeOptions.map { !it.isNullOrEmpty() }

    /**
     * The value is worked out by selectedTab from availability and the tapped tab; tabs reads it,
     * so it must come first.
     */
    val selectedTab: Flow<Tab?> = combine(isStyleAvailable, isShapeAvailable, _selectedTab, com.android.customization.picker.icon.ui.viewmodel.selectedTab)

    /**
     * LABEL is always offered, while STYLE and SHAPE appear only when their lists are non-empty,
     * so with no shapes the toolbar holds STYLE then LABEL. A tab is marked selected when it
     * equals selectedTab's value.
     */
    val tabs: Flow<List<FloatingToolbarTabViewModel>> =
        combine(isStyleAvailable, isShapeAvailable, selectedTab) { hasStyles, hasShapes, selected ->
            listOfNotNull(
                Tab.STYLE.takeIf { hasStyles },
                Tab.SHAPE.takeIf { hasShapes },
                Tab.LABEL,
            ).map { tab ->
                val label =
                    when (tab) {
                        Tab.STYLE -> R.string.app_icon_style_tab
                        Tab.SHAPE -> R.string.app_icon_shape_tab
                        Tab.LABEL -> R.string.app_icon_label_tab
                    }
                FloatingToolbarTabViewModel(applicationContext.getString(label), tab == selected) {
                    // Tapping only records the tab; what shows as selected comes back through
                    // selectedTab.
                    _selectedTab.value = tab
                }
            }
        }

    // Shared, so that the switch takes each value before the toggle that reads it: a toggle that
    // saw a value first would fire on the switch's catching up and flip the labels.
    val previewingShouldShowAppLabels: Flow<Boolean> =
        combine(overridingShouldShowAppLabels, interactor.shouldShowAppLabels.map { it ?: false },
            com.android.customization.picker.icon.ui.viewmodel.previewingShouldShowAppLabels)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Each emission is a new lambda bound to the value previewed at that moment. With labels shown
     * (true), it sets the override to false, and the next emission is bound to false.
     */
    val toggleShouldShowAppLabels: Flow<() -> Unit> =
        previewingShouldShowAppLabels.map { current -> { overridingShouldShowAppLabels.value = !current } }

    /** The App icons entry's summary: the previewed style and shape. */
    val summary: Flow<AppIconPickerSummaryViewModel2> =
        combine(
            combine(shapeOptions, previewingShapeKeyFlow) { options, key -> options.firstOrNull { it.key.value == key } }
                .filterNotNull(),
            previewingIconStyleFlow,
            loadedIconStyleModels,
            isStyleAvailable,
            isShapeAvailable,
        ) { shape, style, models, showStyle, showShape ->
            iconStyleAndShapeSummary(shape, style, models, showStyle, showShape)
        }

    /** Applies the previewed choices; null while they match what is in force. */
    val onApply: Flow<(suspend () -> Unit)?> =
        iconStyleAndShapeApply(
            interactor,
            arrayOf(
                overridingShapeKey,
                appliedShapeOption,
                overridingIconStyle,
                interactor.selectedIconStyle,
                overridingShouldShowAppLabels,
                interactor.shouldShowAppLabels,
            ),
        )
}
