/*
 * Keeps the app icon floating sheet in sync with its view model while the owner is at least
 * started. run launches one coroutine per stream: the shape and style option lists, the style list
 * dividers, the tab toolbar, the sheet height animation between tabs, and the app label switch.
 * The height coroutine joins the heights that layout listeners write into floatingSheetHeights
 * with the selected tab. It also remembers the last shown tab, so it can animate from that tab.
 * The views and flows are passed in, so their state is shared with any other holder.
 */
package com.android.customization.picker.icon.ui.binder

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.customization.picker.icon.ui.viewmodel.AppIconPickerViewModel
import com.android.customization.picker.icon.ui.viewmodel.AppIconPickerViewModel.Tab
import com.android.wallpaper.customization.ui.binder.FloatingSheetHeightAnimatorListener
import com.android.wallpaper.customization.ui.binder.FloatingSheetHeightUpdateListener
import com.android.wallpaper.customization.ui.binder.SwitchColorBinder
import com.android.wallpaper.customization.ui.binder.SwitchColorBinding
import com.android.wallpaper.picker.customization.ui.view.FloatingToolbar
import com.android.wallpaper.picker.customization.ui.view.adapter.FloatingToolbarTabAdapter
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.option.ui.adapter.OptionItemAdapter2
import com.google.android.apps.wallpaper.R
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BindRepeatOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,

    private val viewModel: AppIconPickerViewModel,

    private val shapeOptionListAdapter: OptionItemAdapter2,
    private val shapeOptionList: RecyclerView,

    private val styleOptionListAdapter: OptionItemAdapter2,
    private val styleOptionList: RecyclerView,
    private val styleIconHeight: MutableStateFlow<Int?>,
    private val iconStyleViewUtil: IconStyleViewUtil,
    private val tabAdapter: FloatingToolbarTabAdapter,
    private val tabs: FloatingToolbar,
    private val view: View,
    private val floatingSheetHeights: MutableStateFlow<FloatingSheetHeightsViewModel>,
    private val styleContent: View,
    private val shapeContent: View,
    private val floatingSheetContainer: ViewGroup,
    private val labelContent: View,
    private val showAppLabelsSwitch: MaterialSwitch,
    private val colorUpdateViewModel: ColorUpdateViewModel,
    private val isFloatingSheetActive: IsAppIconsSelected,
) {

    suspend fun run() {
        // Suspends until the lifecycle is destroyed. Each time the owner drops below STARTED, all
        // child coroutines are cancelled, and they are relaunched from scratch when it starts
        // again.
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            launch {
                viewModel.shapeOptions.collect { options ->
                    shapeOptionListAdapter.setItems(items = options) {
                        // Runs after the adapter has taken the new items and scrolls to the first
                        // selected option. indexOfFirst gives -1 when none is selected, which
                        // falls back to position 0. Example: selection flags false, true, false
                        // scroll to position 1.
                        val focusedOptionIndex =
                            options.indexOfFirst { option -> option.isSelected.value }
                        (shapeOptionList.layoutManager as LinearLayoutManager).scrollToPosition(
                            if (focusedOptionIndex >= 0) {
                                focusedOptionIndex
                            } else {
                                0
                            }
                        )
                    }
                }
            }
            launch {
                viewModel.styleOptions.collect { options ->
                    styleOptionListAdapter.setItems(items = options) {
                        // Same scroll rule as the shape list, applied to the style options.
                        val focusedOptionIndex =
                            options.indexOfFirst { option -> option.isSelected.value }
                        (styleOptionList.layoutManager as LinearLayoutManager).scrollToPosition(
                            if (focusedOptionIndex >= 0) {
                                focusedOptionIndex
                            } else {
                                0
                            }
                        )
                    }
                }
            }
            launch {
                // filterNotNull holds off divider binding until a style icon height has been
                // measured, and combine rebinds whenever either the options or that height
                // changes.
                viewModel.styleOptions.combine(styleIconHeight.filterNotNull()) { options, height ->
                    options to height
                }
                    .collect { (options, iconHeight) ->
                        iconStyleViewUtil.bindListDivider(
                            options = options,
                            list = styleOptionList,
                            iconHeight = iconHeight
                        )
                    }
            }
            launch {
                // A list with one tab or none hides the toolbar instead of submitting the list.
                viewModel.tabs.collect { tabItems ->
                    if (tabItems.size > 1) {
                        tabAdapter.submitList(tabItems)
                    } else {
                        tabs.visibility = View.GONE
                    }
                }
            }
            launch {
                // Local to this coroutine, so after a lifecycle restart it starts as null and the
                // first animation has no outgoing content.
                var currentTab: Tab? = null
                val bottomPadding =
                    view.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_content_vertical_padding
                    )

                // combine reruns the body whenever the heights or the selected tab change, always
                // with the latest value of both. Destructuring reads the heights in the order
                // style, shape, label.
                floatingSheetHeights
                    .combine(viewModel.selectedTab) { heights, selectedTab ->
                        heights to selectedTab
                    }
                    .collect { (heights, selectedTab) ->
                        val (styleContentHeight, shapeContentHeight, labelContentHeight) = heights
                        // Wait until the Heights are calculated
                        if (
                            styleContentHeight == null ||
                                shapeContentHeight == null ||
                                labelContentHeight == null
                        ) {
                            // Dropping this emission is enough, because the next change to the
                            // heights or the tab runs the check again.
                            return@collect
                        }
                        // We must wait until the tab actually updated
                        if (selectedTab == null) return@collect
                        // Before animating, only the previously shown tab's content is left
                        // visible, so with no previous tab both style and shape content are
                        // hidden. Label content visibility is not set here.
                        styleContent.visibility =
                            if (currentTab == Tab.STYLE) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        shapeContent.visibility =
                            if (currentTab == Tab.SHAPE) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        // The animation runs from the container's current height to the selected
                        // content's height plus twice the vertical padding. Example: shape content
                        // 300 px and padding 24 px give a target of 348 px.
                        val initialHeight = floatingSheetContainer.height
                        val currentHeight =
                            (when (selectedTab) {
                                    Tab.STYLE -> {
                                        styleContentHeight
                                    }
                                    Tab.SHAPE -> {
                                        shapeContentHeight
                                    }
                                    Tab.LABEL -> {
                                        labelContentHeight
                                    }
                                })
                                .plus(bottomPadding * 2)
                        // fromView is null only when no tab has been shown yet in this coroutine.
                        // Both the update listener and the animator listener receive the outgoing
                        // and incoming views.
                        val fromView =
                            when (currentTab) {
                                null -> null
                                Tab.STYLE -> {
                                    styleContent
                                }
                                Tab.SHAPE -> {
                                    shapeContent
                                }
                                Tab.LABEL -> {
                                    labelContent
                                }
                            }
                        val toView =
                            when (selectedTab) {
                                Tab.STYLE -> {
                                    styleContent
                                }
                                Tab.SHAPE -> {
                                    shapeContent
                                }
                                Tab.LABEL -> {
                                    labelContent
                                }
                            }
                        // A new 200 ms animator starts for every emission that passes the checks,
                        // even when the tab is unchanged and only a height moved.
                        ValueAnimator.ofInt(initialHeight, currentHeight)
                            .apply {
                                addUpdateListener(
                                    FloatingSheetHeightUpdateListener(
                                        floatingSheetContainer = floatingSheetContainer,
                                        fromContent = fromView,
                                        toContent = toView,
                                        fromHeight = initialHeight,
                                        toHeight = currentHeight,
                                    )
                                )
                                duration = 200
                                addListener(
                                    FloatingSheetHeightAnimatorListener(
                                        fromContent = fromView,
                                        toContent = toView,
                                    )
                                )
                            }
                            .start()
                        // Recorded after the animation starts, so the next emission animates from
                        // this tab.
                        currentTab = selectedTab
                    }
            }
            launch {
                // Each new value sets the checked state, destroys the previous color binding and
                // binds a fresh one with that value, so only one binding is live at a time.
                var shouldShowAppLabelsSwitchBinding: SwitchColorBinding? = null
                viewModel.previewingShouldShowAppLabels.collect { value ->
                    showAppLabelsSwitch.isChecked = value
                    shouldShowAppLabelsSwitchBinding?.destroy()
                    shouldShowAppLabelsSwitchBinding =
                        SwitchColorBinder.bind(
                            view = showAppLabelsSwitch,
                            initialValue = value,
                            colorUpdateViewModel = colorUpdateViewModel,
                            isFloatingSheetActive = isFloatingSheetActive,
                            lifecycleOwner = lifecycleOwner
                        )
                }
            }
            launch {
                // Every emission replaces the switch's checked-change listener with one that calls
                // the latest callback and ignores the new checked state.
                viewModel.toggleShouldShowAppLabels.collect { onValueChanged ->
                    showAppLabelsSwitch.setOnCheckedChangeListener { _, isChecked ->
                        onValueChanged()
                    }
                }
            }
        }
    }
}
