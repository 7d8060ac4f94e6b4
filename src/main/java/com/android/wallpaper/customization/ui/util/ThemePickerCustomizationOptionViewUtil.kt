/*
 * Adds the theme picker's entries and floating sheets to those of the default view util, and
 * delegates every other CustomizationOptionViewUtil member to it. getOptionEntries appends two
 * entries for the given screen after the default ones. initFloatingSheet adds two sheets to the
 * container and merges them with the default sheets. The option keys used here are the ones the
 * theme picker's options binder looks up.
 */
package com.android.wallpaper.customization.ui.util

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionViewUtil
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.google.android.apps.wallpaper.R

/**
 * The views of the theme picker's options, after the wallpaper picker's own ones: the clock on the
 * lock screen, the app icons on the home screen, the theme packs on both, and the floating sheets.
 */
class ThemePickerCustomizationOptionViewUtil(
    defaultCustomizationOptionViewUtil: DefaultCustomizationOptionViewUtil
) : CustomizationOptionViewUtil by defaultCustomizationOptionViewUtil {
    /**
     * A constructor parameter used only for by-delegation can't be called from member functions,
     * so the overrides reach the default util through this property.
     */
    private val defaultViewUtil: CustomizationOptionViewUtil = defaultCustomizationOptionViewUtil

    override fun getOptionEntries(
        data: CustomizationOptionsData,
        screen: Screen,
        optionContainer: LinearLayout,
        layoutInflater: LayoutInflater,
    ): List<Pair<CustomizationOptionUtil.CustomizationOption, View>> {
        val defaultEntries =
            defaultViewUtil.getOptionEntries(data, screen, optionContainer, layoutInflater)
        // As an expression over Screen, this when needs no else, and a new Screen value won't
        // compile until it gets a case.
        val entry =
            when (screen) {
                // Inflated with attachToRoot false, so the entries are returned rather than added
                // to optionContainer.
                Screen.LOCK_SCREEN ->
                    ThemePickerLockCustomizationOption.CLOCK to
                        layoutInflater.inflate(R.layout.customization_option_entry_clock, optionContainer, false)
                Screen.HOME_SCREEN ->
                    ThemePickerHomeCustomizationOption.APP_ICONS to
                        layoutInflater.inflate(R.layout.customization_option_entry_app_icons, optionContainer, false)
            }
        val themePacks =
            when (screen) {
                Screen.LOCK_SCREEN -> ThemePickerLockCustomizationOption.THEME_PACKS
                Screen.HOME_SCREEN -> ThemePickerHomeCustomizationOption.THEME_PACKS
            } to layoutInflater.inflate(R.layout.customization_option_entry_theme_packs, optionContainer, false)
        // For the lock screen the list ends with CLOCK then THEME_PACKS, and for the home screen
        // with APP_ICONS then THEME_PACKS.
        return defaultEntries + entry + themePacks
    }

    override fun initFloatingSheet(
        data: CustomizationOptionsData,
        bottomSheetContainer: FrameLayout,
        layoutInflater: LayoutInflater,
    ): Map<CustomizationOptionUtil.CustomizationOption, View> {
        val sheets =
            mapOf(
                ThemePickerLockCustomizationOption.CLOCK to R.layout.floating_sheet_clock,
                ThemePickerHomeCustomizationOption.APP_ICONS to R.layout.floating_sheet_app_icon,
            ).mapValues { (_, layout) ->
                layoutInflater.inflate(layout, bottomSheetContainer, false).also {
                    // Both screens' sheets are attached here at once, before the default init is
                    // called.
                    bottomSheetContainer.addView(it)
                }
            }
        // Map plus keeps the right-hand value on a duplicate key, so these sheets win over any
        // default sheet under the same option.
        return defaultViewUtil.initFloatingSheet(data, bottomSheetContainer, layoutInflater) +
            sheets
    }
}
