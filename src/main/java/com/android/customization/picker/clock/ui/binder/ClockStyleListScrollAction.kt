/*
 * Runs after the style list receives a new options list. It picks a scroll position, replaces the
 * spacing decoration with one that draws the group divider, and then completes presetClockIdx so
 * the waiting collector in the sheet binder can take the next list. The two Ref flags are shared
 * with the other actions created by the same bind, so each action's branch depends on the previous
 * one. A list without presets sets clockStylePreviewRecyclerScrollListener, which sends the next
 * list with presets to the start of the list.
 */
package com.android.customization.picker.clock.ui.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.clock.model.ClockStyleModel
import com.android.customization.picker.common.ui.view.SingleRowListItemSpacing
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import com.google.android.apps.wallpaper.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow

class ClockStyleListScrollAction(
    private val reversedScrollPresetModelList: List<*>,
    private val presetStartIdx: Int,
    private val selectedOption: OptionItemViewModel2<*>?,
    private val clockStylePreviewRecyclerScrollListener: Ref.BooleanRef,
    private val eagerScroll: Ref.BooleanRef,
    private val recyclerView: RecyclerView,
    private val shouldAnimateToStartIdx: StateFlow<Boolean>,
    private val coroutineScope: View,
    private val presetClockIdx: CompletableDeferred<Unit>,
) : () -> Unit {
    override fun invoke() {
        // Index of the last option with presets, where the group divider is drawn
        val iterator =
            reversedScrollPresetModelList.listIterator(reversedScrollPresetModelList.size)
        var lastPresetIndex = -1
        while (iterator.hasPrevious()) {
            val payload =
                (iterator.previous() as OptionItemViewModel2<*>).payload as ClockStyleModel?
            if (payload?.hasPresets == true) {
                // After previous, nextIndex is the index just returned. For example, five items
                // with presets at 1 and 3 give 3; when no item has presets, the value stays -1.
                lastPresetIndex = iterator.nextIndex()
                break
            }
        }

        // For example, presetStartIdx 2 with a selected option gives true, while a list without
        // presets gives false whatever is selected.
        val isSelected = presetStartIdx >= 0 && selectedOption?.isSelected?.value == true
        // Read before eagerScroll is rewritten below, so the later branch compares this list with
        // what the previous action recorded.
        val shouldScrollToSelected =
            !clockStylePreviewRecyclerScrollListener.element && isSelected && !eagerScroll.element
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // The flag was set by a list without presets. Jumping to 0 and clearing it sends the next
        // list with presets to the last branch.
        if (shouldAnimateToStartIdx.value && clockStylePreviewRecyclerScrollListener.element) {
            layoutManager.scrollToPositionWithOffset(0, 0)
            if (reversedScrollPresetModelList.isNotEmpty()) {
                clockStylePreviewRecyclerScrollListener.element = false
                eagerScroll.element = isSelected
            }
        } else if (!shouldAnimateToStartIdx.value) {
            clockStylePreviewRecyclerScrollListener.element = true
            eagerScroll.element = false
            val selectedIndex =
                reversedScrollPresetModelList.indexOfFirst {
                    (it as OptionItemViewModel2<*>).isSelected.value == true
                }
            layoutManager.scrollToPositionWithOffset(
                if (selectedIndex < 0) 0 else selectedIndex,
                0,
            )
        } else {
            // The jump to presetStartIdx happens only when this list has a selection and the
            // previous action's did not. For example, false then true scrolls, while true then
            // true does not. stopScroll and endAnimations settle the list before the jump.
            eagerScroll.element = isSelected
            if (shouldScrollToSelected) {
                recyclerView.stopScroll()
                recyclerView.itemAnimator?.endAnimations()
                recyclerView.scrollToPosition(presetStartIdx)
            }
        }

        // All decorations are removed first so repeated runs don't stack spacing; lastPresetIndex
        // tells the new decoration where to draw the divider.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }

        recyclerView.addItemDecoration(
            SingleRowListItemSpacing(
                coroutineScope.getContext()
                    .getResources()
                    .getDimensionPixelSize(
                        R.dimen.floating_sheet_content_horizontal_padding
                    ),
                coroutineScope.getContext()
                    .getResources()
                    .getDimensionPixelSize(
                        R.dimen.floating_sheet_list_item_horizontal_space
                    ),
                lastPresetIndex,
                coroutineScope.getContext().getDrawable(R.drawable.option_list_grouping_divider),
            )
        )
        // Completed last, because the style collector awaits it before taking the next options
        // list.
        presetClockIdx.complete(Unit)
    }
}
