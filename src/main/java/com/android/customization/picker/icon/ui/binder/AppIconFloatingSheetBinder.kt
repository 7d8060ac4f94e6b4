/*
 * Holds shared layout listeners and view-tree observers for the app icon floating sheet, and sets
 * up its horizontal option lists. The six fields live on a singleton object, so they are shared
 * process-wide and keep whatever was last assigned until it is replaced or cleared. bind writes
 * them, replacing the listeners of an earlier bind.
 */
package com.android.customization.picker.icon.ui.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.picker.common.ui.view.SingleRowListItemSpacing
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.customization.picker.icon.ui.view.ShapeTileDrawable
import com.android.customization.picker.icon.ui.viewmodel.ShapeIconViewModel
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.view.FloatingToolbar
import com.android.wallpaper.picker.customization.ui.view.adapter.FloatingToolbarTabAdapter
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.option.ui.adapter.OptionItemAdapter2
import com.google.android.apps.wallpaper.R
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object AppIconFloatingSheetBinder {
    var shapeContentOnGlobalLayoutListener: ContentHeightListener? = null
    var styleContentOnGlobalLayoutListener: StyleContentHeightListener? = null
    var labelContentOnGlobalLayoutListener: ContentHeightListener? = null
    var shapeContentObserver: ViewTreeObserver? = null
    var styleContentObserver: ViewTreeObserver? = null
    var labelContentObserver: ViewTreeObserver? = null

    /**
     * Binds the sheet to the app icon view model of [optionsViewModel]: the style list, the shape
     * list and the app labels switch, one shown at a time by the tabs, the sheet's height following
     * the shown content.
     */
    fun bind(
        view: View,
        optionsViewModel: ThemePickerCustomizationOptionsViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        iconStyleViewUtil: IconStyleViewUtil,
    ) {
        val viewModel = optionsViewModel.appIconPickerViewModel
        val context = view.context
        val isFloatingSheetActive = IsAppIconsSelected().also { it.viewModel = optionsViewModel }
        val floatingSheetHeights = MutableStateFlow(FloatingSheetHeightsViewModel())
        val styleIconHeight = MutableStateFlow<Int?>(null)

        val tabs = view.requireViewById<FloatingToolbar>(R.id.floating_toolbar)
        val tabAdapter = FloatingToolbarTabAdapter().also { tabs.adapter = it }

        val iconOptionBinder =
            IconOptionBinder().also {
                it.util = iconStyleViewUtil
                it.colorUpdateViewModel = colorUpdateViewModel
                it.isFloatingSheetActive = isFloatingSheetActive
                it.lifecycleOwner = lifecycleOwner
            }
        val styleOptionList = view.requireViewById<RecyclerView>(R.id.icon_style_options)
        val styleOptionListAdapter =
            OptionItemAdapter2(R.layout.app_icon_style_option, lifecycleOwner) { itemView, payload ->
                iconOptionBinder(itemView, payload as IconStyleModel) as DisposableHandle?
            }
        initOptionList(styleOptionList, context, styleOptionListAdapter)

        val shapeOptionList = view.requireViewById<RecyclerView>(R.id.shape_options)
        val shapeOptionListAdapter =
            OptionItemAdapter2(R.layout.app_shape_option, lifecycleOwner) { itemView, payload ->
                val glyph = context.getDrawable(R.drawable.ic_app_icon_default)!!.mutate()
                itemView.requireViewById<ImageView>(R.id.option_entry_icon)
                    .setImageDrawable(ShapeTileDrawable(context, (payload as ShapeIconViewModel).path, glyph, false))
                null
            }
        initOptionList(shapeOptionList, context, shapeOptionListAdapter)

        val styleContent = view.requireViewById<View>(R.id.app_icon_style_container)
        val shapeContent = view.requireViewById<View>(R.id.app_shape_container)
        val labelContent = view.requireViewById<View>(R.id.app_icon_label_container)
        styleContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(styleContentOnGlobalLayoutListener)
        shapeContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(shapeContentOnGlobalLayoutListener)
        labelContentObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(labelContentOnGlobalLayoutListener)
        styleContentOnGlobalLayoutListener =
            StyleContentHeightListener().also {
                it.styleContent = styleContent
                it.styleIcon = view.requireViewById(R.id.icon_style_option_placeholder)
                it.styleIconHeight = styleIconHeight
                it.floatingSheetHeights = floatingSheetHeights
            }
        shapeContentOnGlobalLayoutListener =
            ContentHeightListener(0).also {
                it.content = shapeContent
                it.floatingSheetHeights = floatingSheetHeights
            }
        labelContentOnGlobalLayoutListener =
            ContentHeightListener(1).also {
                it.content = labelContent
                it.floatingSheetHeights = floatingSheetHeights
            }
        styleContentObserver =
            styleContent.viewTreeObserver.also { it.addOnGlobalLayoutListener(styleContentOnGlobalLayoutListener) }
        shapeContentObserver =
            shapeContent.viewTreeObserver.also { it.addOnGlobalLayoutListener(shapeContentOnGlobalLayoutListener) }
        labelContentObserver =
            labelContent.viewTreeObserver.also { it.addOnGlobalLayoutListener(labelContentOnGlobalLayoutListener) }
        val styleListener = styleContentOnGlobalLayoutListener
        val shapeListener = shapeContentOnGlobalLayoutListener
        val labelListener = labelContentOnGlobalLayoutListener
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    styleContent.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(styleListener)
                    shapeContent.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(shapeListener)
                    labelContent.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(labelListener)
                    if (styleContentOnGlobalLayoutListener === styleListener) {
                        styleContentOnGlobalLayoutListener = null
                        styleContentObserver = null
                    }
                    if (shapeContentOnGlobalLayoutListener === shapeListener) {
                        shapeContentOnGlobalLayoutListener = null
                        shapeContentObserver = null
                    }
                    if (labelContentOnGlobalLayoutListener === labelListener) {
                        labelContentOnGlobalLayoutListener = null
                        labelContentObserver = null
                    }
                    owner.lifecycle.removeObserver(this)
                }
            }
        )

        lifecycleOwner.lifecycleScope.launch {
            BindRepeatOnLifecycle(
                    lifecycleOwner = lifecycleOwner,
                    viewModel = viewModel,
                    shapeOptionListAdapter = shapeOptionListAdapter,
                    shapeOptionList = shapeOptionList,
                    styleOptionListAdapter = styleOptionListAdapter,
                    styleOptionList = styleOptionList,
                    styleIconHeight = styleIconHeight,
                    iconStyleViewUtil = iconStyleViewUtil,
                    tabAdapter = tabAdapter,
                    tabs = tabs,
                    view = view,
                    floatingSheetHeights = floatingSheetHeights,
                    styleContent = styleContent,
                    shapeContent = shapeContent,
                    floatingSheetContainer = view.requireViewById<ViewGroup>(R.id.floating_sheet_content_container),
                    labelContent = labelContent,
                    showAppLabelsSwitch = view.requireViewById<MaterialSwitch>(R.id.show_app_labels_switch),
                    colorUpdateViewModel = colorUpdateViewModel,
                    isFloatingSheetActive = isFloatingSheetActive,
                )
                .run()
        }
    }

    /**
     * Lays the list out as one horizontal row that is not reversed. It adds outer padding and gaps
     * between items from dimension resources, then attaches the adapter.
     */
    fun initOptionList(
        view: RecyclerView,
        context: Context,
        adapter: OptionItemAdapter2,
    ) {
        view.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                /* reverseLayout= */ false,
            )
        view.addItemDecoration(
            SingleRowListItemSpacing(
                horizontalPaddingPx =
                    context.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_content_horizontal_padding
                    ),
                horizontalSpacingPx =
                    context.resources.getDimensionPixelSize(
                        R.dimen.floating_sheet_list_item_horizontal_space
                    ),
            )
        )
        view.adapter = adapter
    }
}
