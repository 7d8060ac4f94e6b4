/*
 * Wires the clock floating sheet to ClockPickerViewModel: the tabs, the style, color and size
 * contents, the tone slider, the sheet height and the clock editor launch. The measured content
 * heights live in one StateFlow held by this object. Global layout listeners on the three contents
 * write into that flow, and a collector reads it together with the selected tab to set or animate
 * the sheet height. Because the heights and listener references belong to the singleton, each bind
 * first removes the previous sheet's listeners and registers its own only once the view is
 * attached. All flow collection runs inside repeatOnLifecycle(STARTED), so it stops below STARTED
 * and starts over on return.
 */
package com.android.customization.picker.clock.ui.binder

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.clock.model.ClockStyleModel
import com.android.customization.picker.clock.shared.ClockSize
import com.android.customization.picker.clock.ui.viewmodel.ClockFloatingSheetHeightsViewModel
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel
import com.android.customization.picker.color.ui.viewmodel.ColorOptionIconViewModel
import com.android.customization.picker.common.ui.view.SingleRowListItemSpacing
import com.android.systemui.surfaceeffects.core.fluidmesh.FluidMeshShader
import com.android.systemui.surfaceeffects.view.fluidmesh.FluidMeshDrawable
import com.android.systemui.surfaceeffects.view.fluidmesh.FluidMeshDrawableAnimatorListener
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.view.adapter.FloatingToolbarTabAdapter
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.option.ui.adapter.OptionItemAdapter2
import com.android.wallpaper.picker.option.ui.view.OptionItemBackground
import com.google.android.apps.wallpaper.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Binder for the clock picker floating sheet view. */
object ClockFloatingSheetBinder {
    /**
     * Length of the height animation that runs when the sheet is active, already laid out, and its
     * target height changes.
     */
    private const val SHEET_HEIGHT_ANIMATION_DURATION_MS = 200L

    /**
     * Latest measured heights of the style, color and size contents and of the tab bar. All four
     * start null, meaning not measured yet. The flow belongs to the object, not to one bind call,
     * so a newly bound sheet starts from the last values recorded.
     */
    private val _clockFloatingSheetHeights =
        MutableStateFlow<ClockFloatingSheetHeightsViewModel>(
            ClockFloatingSheetHeightsViewModel(null, null, null, null)
        )
    val clockFloatingSheetHeights = _clockFloatingSheetHeights.asStateFlow()

    /**
     * Observer and listener pairs registered by the latest bind, kept so the next bind can remove
     * them before adding its own.
     */
    private var clockStyleContentObserver: ViewTreeObserver? = null
    private var clockStyleContentOnGlobalLayoutListener:
        ViewTreeObserver.OnGlobalLayoutListener? =
        null

    private var clockSizeContentObserver: ViewTreeObserver? = null
    private var clockSizeContentOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? =
        null

    private var clockColorContentObserver: ViewTreeObserver? = null
    private var clockColorContentOnGlobalLayoutListener:
        ViewTreeObserver.OnGlobalLayoutListener? =
        null

    /**
     * Binds the clock sheet to the clock view model while [lifecycleOwner] is started: the tabs and the
     * content of the selected one (the style list, the color list with its tone slider, the size
     * switch), the sheet's height, which follows the selected content, and the clock editor, which
     * a preset's edit action opens. The presets are fetched again each time the style tab shows.
     */
    fun bind(
        view: View,
        optionsViewModel: ThemePickerCustomizationOptionsViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        val viewModel = optionsViewModel.clockPickerViewModel
        val selectedOption = optionsViewModel.selectedOption
        val context = view.context
        // Reads selectedOption at call time rather than capturing a value. The color bindings and
        // the height collector call it to tell whether the clock sheet is the selected option.
        val isFloatingSheetActive = {
            selectedOption.value == ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption.CLOCK
        }
        // Padding and gap for the color list's spacing decoration; the style list gets its spacing
        // from ClockStyleListScrollAction instead.
        val horizontalPadding =
            context.resources.getDimensionPixelSize(R.dimen.floating_sheet_content_horizontal_padding)
        val horizontalSpace =
            context.resources.getDimensionPixelSize(R.dimen.floating_sheet_list_item_horizontal_space)

        val tabs = view.requireViewById<RecyclerView>(R.id.floating_toolbar)
        val tabAdapter = FloatingToolbarTabAdapter()
        tabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tabs.adapter = tabAdapter

        // A captured var, so the adapter lambda reads whatever the style options collector last
        // wrote. Items bound after an availability change use the new value.
        var isAiClocksEnabled = false
        val styleList = view.requireViewById<RecyclerView>(R.id.clock_style_list)
        val styleAdapter =
            OptionItemAdapter2(R.layout.clock_style_option, lifecycleOwner) { itemView, payload ->
                bindClockStylePayload(itemView, payload as ClockStyleModel, isAiClocksEnabled, lifecycleOwner)
            }
        styleList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        styleList.adapter = styleAdapter
        // Mutable flags shared by every ClockStyleListScrollAction this bind creates, so the
        // scroll choice for one options list depends on what the previous list's action did. Both
        // start false.
        val clockStylePreviewRecyclerScrollListener = Ref.BooleanRef()
        val eagerScroll = Ref.BooleanRef()
        // Set true by the style collector whenever the options contain a custom preset; the scroll
        // action reads it to pick its scroll path.
        val shouldAnimateToStartIdx = MutableStateFlow(false)

        val colorList = view.requireViewById<RecyclerView>(R.id.clock_color_list)
        // One function object serves every color item and uses isFloatingSheetActive as the mapper
        // for its color and dark mode bindings.
        val bindColorOption =
            ClockColorOptionBindingFunction(colorUpdateViewModel, isFloatingSheetActive, lifecycleOwner)
        val colorAdapter =
            OptionItemAdapter2(R.layout.clock_color_option, lifecycleOwner) { itemView, payload ->
                bindColorOption(itemView, payload as ColorOptionIconViewModel)
            }
        colorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        colorList.addItemDecoration(SingleRowListItemSpacing(horizontalPadding, horizontalSpace))
        colorList.adapter = colorAdapter

        val slider = view.requireViewById<Slider>(R.id.clock_color_slider)
        // Only user drags write the override, so values set from previewingColorSliderProgress
        // don't flow back into the view model. The state description is rebuilt on every change,
        // user or not.
        slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) viewModel.overridingColorSliderProgress.value = value.toInt()
            updateAccessibilityStateDescription(slider, context, slider.isEnabled, false)
        }
        slider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {}

                override fun onStopTrackingTouch(slider: Slider) {
                    // Records the value at touch release, separately from the running progress
                    // written during the drag.
                    viewModel.overridingColorSliderTouchUpProgress.value = slider.value.toInt()
                }
            }
        )
        val sizeSwitch = view.requireViewById<MaterialSwitch>(R.id.clock_style_clock_size_switch)

        // At most one of these is visible at a time; the height collector sets their visibility
        // from the selected tab.
        val styleContent = view.requireViewById<View>(R.id.clock_floating_sheet_style_content)
        val colorContent = view.requireViewById<View>(R.id.clock_floating_sheet_color_content)
        val sizeContent = view.requireViewById<View>(R.id.clock_floating_sheet_size_content)
        // Each content's full height, measured whatever height the sheet has now; a content that does
        // not show is not laid out (measuring its lists alone gives changing heights), so its height
        // stays as it is.
        fun heightOf(content: View): Int? {
            if (!content.isShown) return null
            // Width is pinned to the sheet's width and height is left unspecified, so
            // measuredHeight is what the content wants. For example, a content needing 160 px
            // reports 160 even while the sheet is 300 px tall or mid-animation.
            content.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            return content.measuredHeight
        }
        // The listeners of an earlier sheet go, so that only this sheet measures the shared heights.
        clockStyleContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(clockStyleContentOnGlobalLayoutListener)
        clockColorContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(clockColorContentOnGlobalLayoutListener)
        clockSizeContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(clockSizeContentOnGlobalLayoutListener)
        // The style listener also records the tab bar height, so floatingToolbarHeight updates
        // only while the style content is shown. When heightOf returns null, the elvis return
        // leaves the whole state as it was, keeping that content's last height.
        clockStyleContentOnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                _clockFloatingSheetHeights.value =
                    _clockFloatingSheetHeights.value.copy(
                        clockStyleContentHeight = heightOf(styleContent) ?: return@OnGlobalLayoutListener,
                        floatingToolbarHeight = tabs.height,
                    )
            }
        clockColorContentOnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                _clockFloatingSheetHeights.value =
                    _clockFloatingSheetHeights.value.copy(clockColorContentHeight = heightOf(colorContent) ?: return@OnGlobalLayoutListener)
            }
        clockSizeContentOnGlobalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                _clockFloatingSheetHeights.value =
                    _clockFloatingSheetHeights.value.copy(clockSizeContentHeight = heightOf(sizeContent) ?: return@OnGlobalLayoutListener)
            }
        // A detached view's observer dies when its window takes its listeners over, so the
        // listeners go to the observer of the attached sheet, which a later bind can remove them from.
        view.doOnAttach {
            // doOnAttach runs this at once if the sheet is already attached, otherwise a single
            // time at its next attach. Later detach and reattach cycles do not register again.
            clockStyleContentObserver = styleContent.viewTreeObserver
            clockColorContentObserver = colorContent.viewTreeObserver
            clockSizeContentObserver = sizeContent.viewTreeObserver
            clockStyleContentObserver?.addOnGlobalLayoutListener(clockStyleContentOnGlobalLayoutListener)
            clockColorContentObserver?.addOnGlobalLayoutListener(clockColorContentOnGlobalLayoutListener)
            clockSizeContentObserver?.addOnGlobalLayoutListener(clockSizeContentOnGlobalLayoutListener)
        }

        // repeatOnLifecycle cancels every inner launch when lifecycleOwner drops below STARTED and
        // launches them again on the next start, so each collector below starts over after a stop.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collector id 3 takes the else branch of ClockStyleFlowCollector, which submits
                // each tab list to tabAdapter.
                launch { viewModel.tabs.collect(ClockStyleFlowCollector(3).apply { this.target = tabAdapter }) }

                launch {
                    // Emissions wait until an option is selected. Each option and tab pair then
                    // goes to collector id 0, which acts only for the clock option on the style
                    // tab.
                    selectedOption
                        .filterNotNull()
                        .combine(viewModel.selectedTab, ClockOptionTabPairFunction)
                        .collect(ClockStyleFlowCollector(0).apply { this.target = viewModel })
                }

                launch {
                    // Pairs the options with AI clock availability, so a change in either sets the
                    // list again.
                    viewModel.clockStyleOptions
                        .combine(
                            viewModel.clockStyleViewUtil.wallpaperAnalysisHelper.aiClocksAvailabilityMonitor.isAvailable
                        ) { options, isAvailable -> options to isAvailable }
                        .collect { (options, isAvailable) ->
                            isAiClocksEnabled = isAvailable
                            // This is -1 when no option is a custom preset. For example, options
                            // plain, plain, preset give 2 and set the flag true, while a list of
                            // plain options gives -1 and false.
                            val presetStartIdx = options.indexOfFirst { it.payload?.isCustomPreset == true }
                            shouldAnimateToStartIdx.value = presetStartIdx >= 0
                            // Completed by the scroll action when it has finished.
                            val presetClockIdx = CompletableDeferred<Unit>()
                            styleAdapter.setItems(
                                options,
                                ClockStyleListScrollAction(
                                    options,
                                    presetStartIdx,
                                    options.firstOrNull { it.isSelected.value },
                                    clockStylePreviewRecyclerScrollListener,
                                    eagerScroll,
                                    styleList,
                                    shouldAnimateToStartIdx,
                                    view,
                                    presetClockIdx,
                                ),
                            )
                            // Suspends this collector until ClockStyleListScrollAction completes
                            // presetClockIdx, so a newer options list is not set while the
                            // previous list's scroll and divider work is pending.
                            presetClockIdx.await()
                        }
                }

                launch { viewModel.clockColorOptions.collect { colorAdapter.setItems(it) } }
                launch {
                    // Id 1 scrolls the color list to each previewing index, posted so the scroll
                    // runs after pending layout.
                    viewModel.previewingClockColorOptionIndex.collect(
                        ClockStyleFlowCollector(1).apply { this.target = colorList }
                    )
                }
                // A programmatic set, so the change listener sees fromUser false and writes no
                // override.
                launch { viewModel.previewingColorSliderProgress.collect { slider.value = it.toFloat() } }
                launch {
                    viewModel.isSliderEnabled.collect {
                        slider.isEnabled = it
                        // The template depends on enabled, so the description is rebuilt whenever
                        // enabled changes.
                        updateAccessibilityStateDescription(slider, context, it, false)
                    }
                }

                launch {
                    // The switch shows each previewing size before its listener is set again, since
                    // the listener flips the size whatever the switch's state.
                    val sizeSwitchCollector =
                        ClockStyleFlowCollector(2).apply { this.target = sizeSwitch }
                    combine(
                            viewModel.previewingClockSize,
                            viewModel.onClockSizeSwitchCheckedChange,
                        ) { size, onChange -> size to onChange }
                        .collect { (size, onChange) ->
                            sizeSwitch.setOnCheckedChangeListener(null)
                            // Checked means DYNAMIC; any other size leaves the switch off. Id 2
                            // then installs the current onChange as the listener.
                            sizeSwitch.isChecked = size == ClockSize.DYNAMIC
                            sizeSwitchCollector.emit(onChange)
                        }
                }

                launch {
                    // Held across emissions so that a new target height cancels an animation still
                    // running toward an older one.
                    var heightAnimator: ValueAnimator? = null
                    combine(
                            clockFloatingSheetHeights,
                            viewModel.selectedTab,
                            selectedOption.map { isFloatingSheetActive() },
                            ClockHeightsTripleFunction,
                        )
                        .collect { (heights, tab, isActive) ->
                            styleContent.isVisible = tab == ClockPickerViewModel.Tab.STYLE
                            colorContent.isVisible = tab == ClockPickerViewModel.Tab.COLOR
                            sizeContent.isVisible = tab == ClockPickerViewModel.Tab.SIZE
                            // A null height means that content hasn't been measured yet. The
                            // collector then leaves the sheet height alone and waits for the
                            // listener's update to emit again.
                            val contentHeight =
                                when (tab) {
                                    ClockPickerViewModel.Tab.STYLE -> heights.clockStyleContentHeight
                                    ClockPickerViewModel.Tab.COLOR -> heights.clockColorContentHeight
                                    ClockPickerViewModel.Tab.SIZE -> heights.clockSizeContentHeight
                                } ?: return@collect
                            // For example, a color content of 180 px and a tab bar of 56 px give
                            // 236 px; a tab bar not yet measured counts as 0.
                            val targetHeight = contentHeight + (heights.floatingToolbarHeight ?: 0)
                            heightAnimator?.cancel()
                            // The height is animated only when the clock sheet is the selected
                            // option, the sheet already has a height, and that height differs from
                            // the target. Otherwise the height is set at once, as on the first
                            // layout, where view.height is 0.
                            val fromHeight = view.height
                            if (isActive && fromHeight > 0 && fromHeight != targetHeight) {
                                heightAnimator =
                                    ValueAnimator.ofInt(fromHeight, targetHeight).apply {
                                        duration = SHEET_HEIGHT_ANIMATION_DURATION_MS
                                        // Each frame writes the animated value into the layout
                                        // params, which requests a new layout of the sheet.
                                        addUpdateListener { view.updateLayoutParams { height = it.animatedValue as Int } }
                                        start()
                                    }
                            } else {
                                view.updateLayoutParams { height = targetHeight }
                            }
                        }
                }

                launch {
                    // Each request starts the editor activity from the sheet's context.
                    viewModel.clockEditorNavigationRequest.collect {
                        context.startActivity(viewModel.clockStyleViewUtil.createClockEditorIntent())
                    }
                }
            }
        }
    }

    /**
     * Sets the slider's spoken state from a template chosen by enabled, filled with the rounded
     * value, the start and the end. visible adds 1 to all three. For example, value 0.4 in 0 to
     * 100 gives 0, 0, 100 when visible is false and 1, 1, 101 when it is true. Both calls in bind
     * pass false.
     */
    fun updateAccessibilityStateDescription(
        slider: Slider,
        context: Context,
        enabled: Boolean,
        visible: Boolean,
    ) {
        val enabledStateDescriptionStringRes =
            if (enabled) {
                R.string.enabled_slider_state_description_template
            } else {
                R.string.disabled_slider_state_description_template
            }
        val visibleValue = if (visible) 1f else 0f
        slider.stateDescription =
            context.getString(
                enabledStateDescriptionStringRes,
                Math.round(slider.value + visibleValue),
                (slider.valueFrom + visibleValue).toInt(),
                (slider.valueTo + visibleValue).toInt(),
            )
    }

    /**
     * Shows or hides one preset decoration and does nothing for a null view. A running animation
     * is cancelled first, so an earlier hide's end action can't set GONE on a view being shown
     * again. Without animate, the end state is set at once. With it, a show makes the view visible
     * before fading in over 167 ms, while a hide fades out over 83 ms and sets GONE only when the
     * fade ends.
     */
    private fun animateSelectedIndicator(view: View?, show: Boolean, animate: Boolean) {
        view?.animate()?.cancel()

        if (!animate) {
            view?.alpha = if (show) 1f else 0f
            view?.visibility = if (show) View.VISIBLE else View.GONE
            return
        }

        if (show) {
            view?.visibility = View.VISIBLE
            view
                ?.animate()
                ?.alpha(1f)
                ?.setDuration(167L)
                ?.setInterpolator(LinearInterpolator())
                ?.withEndAction(null)
                ?.start()
        } else {
            view
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(83L)
                ?.setInterpolator(LinearInterpolator())
                ?.withEndAction { view.visibility = View.GONE }
                ?.start()
        }
    }

    /**
     * Binds one style option view from its ClockStyleModel. With AI clocks off, it shows the plain
     * thumbnail and hides the preset border and badge. With AI clocks on, a custom preset stops
     * background morphing and its border and badge follow isSelected, while other options get
     * morphing back with the decorations hidden. A loading option is disabled and shows an
     * animated mesh instead of its thumbnail. Any view the layout lacks is skipped. The returned
     * handle undoes the selection collection and the loading state, and it is null when neither
     * was started.
     */
    internal fun bindClockStylePayload(
        view: View,
        clockStyleViewModel: ClockStyleModel,
        isAiClocksEnabled: Boolean,
        lifecycleOwner: LifecycleOwner?,
    ): DisposableHandle? {
        val payload = clockStyleViewModel
        val imgView: ImageView? = view.findViewById(com.android.themepicker.R.id.foreground)
        val background: OptionItemBackground? =
            view.findViewById(com.android.wallpaper.R.id.background)
        val indicator: View? = view.findViewById(com.android.themepicker.R.id.clock_preset_border)
        val editBadge: View? =
            view.findViewById(com.android.themepicker.R.id.clock_preset_edit_badge)
        var disposable: DisposableHandle? = null

        if (isAiClocksEnabled) {
            if (payload.isCustomPreset) {
                background?.apply {
                    isMorphingEnabled = false
                    invalidate()
                }

                val isSelectedStateFlow = payload.isSelected
                // Without a flow or an owner there is nothing to collect with, so the else branch
                // shows the current state once, without animation, and returns no handle.
                if (isSelectedStateFlow != null && lifecycleOwner != null) {
                    // Last selection state seen, so only later changes are animated
                    var wasSelected: Boolean? = null
                    val job =
                        lifecycleOwner.lifecycleScope.launch {
                            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                isSelectedStateFlow.collect { isActive ->
                                    val shouldAnimate =
                                        wasSelected != null && wasSelected != isActive
                                    wasSelected = isActive
                                    animateSelectedIndicator(indicator, isActive, shouldAnimate)
                                    animateSelectedIndicator(editBadge, isActive, shouldAnimate)
                                }
                            }
                        }
                    editBadge?.setOnClickListener { payload.onEdit() }
                    // Disposing stops the collection, cancels running fades and turns morphing
                    // back on, so the view is ready for a non-preset option.
                    disposable =
                        object : DisposableHandle {
                            override fun dispose() {
                                job.cancel()
                                indicator?.animate()?.cancel()
                                editBadge?.animate()?.cancel()
                                background?.apply {
                                    isMorphingEnabled = true
                                    invalidate()
                                }
                            }
                        }
                } else {
                    val isActive = isSelectedStateFlow?.value ?: false
                    animateSelectedIndicator(indicator, isActive, false)
                    animateSelectedIndicator(editBadge, isActive, false)
                    editBadge?.setOnClickListener { payload.onEdit() }
                }
            } else {
                // Resets what a preset binding may have left on a reused view: morphing back on,
                // fades cancelled, border and badge gone, and their alpha back to 1.
                background?.apply {
                    isMorphingEnabled = true
                    invalidate()
                }
                indicator?.animate()?.cancel()
                editBadge?.animate()?.cancel()
                indicator?.visibility = View.GONE
                editBadge?.visibility = View.GONE
                indicator?.alpha = 1f
                editBadge?.alpha = 1f
                editBadge?.setOnClickListener(null)
            }

            // This runs only with AI clocks enabled, for presets and non-presets alike.
            if (payload.isLoading) {
                // Block input while the preset is loading
                view.isEnabled = false
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                background?.visibility = View.INVISIBLE
                imgView?.apply {
                    // Let the loading animation fill the whole option
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                        )
                }

                val context = view.context
                val loadingDrawable =
                    FluidMeshDrawable().apply {
                        shader = FluidMeshShader()
                        paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.shader = shader }
                        // Each loading option gets its own seed in the range 0 to 100.
                        seed = (Math.random() * 100.0).toFloat()
                    }

                // Drives the mesh with one pass from 0 to 1 per second, repeated without end with
                // linear timing. The drawable holds it through its animator field and is started
                // below.
                val animator =
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        // The trace name is optional; ignore it when the method is unavailable
                        try {
                            ValueAnimator::class
                                .java
                                .getMethod("setTraceName", String::class.java)
                                .invoke(this, "FluidMeshDrawable#loop")
                        } catch (e: Throwable) {}
                        duration = 1000L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        addUpdateListener(FluidMeshDrawableAnimatorListener(loadingDrawable))
                    }

                loadingDrawable.animator = animator
                loadingDrawable.shader.setFloatUniform(
                    "uDensity",
                    context.resources.displayMetrics.density,
                )

                // The four corner colors are read from the view's context, so they follow its
                // current theme.
                val topLeftColor = view.context.getColor(R.color.materialColorPrimaryContainer)
                val topRightColor =
                    view.context.getColor(R.color.materialColorSurfaceContainerHigh)
                val bottomLeftColor =
                    view.context.getColor(R.color.materialColorSecondaryContainer)
                val bottomRightColor = view.context.getColor(R.color.materialColorPrimary)
                loadingDrawable.shader.apply {
                    setColorUniform("uColorTL", Color.valueOf(topLeftColor))
                    setColorUniform("uColorTR", Color.valueOf(topRightColor))
                    setColorUniform("uColorBL", Color.valueOf(bottomLeftColor))
                    setColorUniform("uColorBR", Color.valueOf(bottomRightColor))
                }
                loadingDrawable.invalidateSelf()
                loadingDrawable.start()

                imgView?.setImageDrawable(loadingDrawable)

                // Wraps any preset handle made above, so disposing the loading handle disposes
                // both.
                disposable =
                    ClockStyleLoadingHandle(
                        disposable,
                        loadingDrawable,
                        view,
                        background,
                        imgView,
                    )
            } else {
                // Clears a loading state a reused view may still carry, then shows the thumbnail
                // centered at the fixed thumbnail size.
                view.isEnabled = true
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                background?.visibility = View.VISIBLE

                val size =
                    view.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_clock_style_option_thumbnail_size
                    )

                imgView?.apply {
                    layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
                    setImageDrawable(payload.thumbnail)
                }
            }
        } else {
            view.isEnabled = true
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            background?.apply {
                isMorphingEnabled = true
                invalidate()
            }
            indicator?.visibility = View.GONE
            editBadge?.visibility = View.GONE
            editBadge?.setOnClickListener(null)

            imgView?.setImageDrawable(payload.thumbnail)
        }

        // Replaced on every bind so the accessibility actions match this model and the current AI
        // clock setting.
        view.accessibilityDelegate =
            ClockStyleAccessibilityDelegate(isAiClocksEnabled, payload)

        return disposable
    }
}
