package com.android.wallpaper.picker.customization.ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData

/** Makes the views of the customization options that the picker's screen shows. */
interface CustomizationOptionViewUtil {
    /** The entries of the options of [screen], inflated into [optionContainer]'s layout. */
    fun getOptionEntries(
        data: CustomizationOptionsData,
        screen: Screen,
        optionContainer: LinearLayout,
        layoutInflater: LayoutInflater,
    ): List<Pair<CustomizationOptionUtil.CustomizationOption, View>>

    /** The floating sheets of the options, added to [bottomSheetContainer]. */
    fun initFloatingSheet(
        data: CustomizationOptionsData,
        bottomSheetContainer: FrameLayout,
        layoutInflater: LayoutInflater,
    ): Map<CustomizationOptionUtil.CustomizationOption, View>

    /** The clock preview added to [parentView], or null when the options have no clock. */
    fun createClockPreviewAndAddToParent(parentView: ViewGroup, layoutInflater: LayoutInflater): View?
}
