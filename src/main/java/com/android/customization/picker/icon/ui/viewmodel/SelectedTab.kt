/*
 * Returns the explicitly selected tab, or else STYLE or SHAPE by flag, or else null.
 */
package com.android.customization.picker.icon.ui.viewmodel

val selectedTab: suspend (Boolean, Boolean, AppIconPickerViewModel.Tab?) -> AppIconPickerViewModel.Tab?
  get() =
    { styleTabSelected, shapeTabSelected, selectedTab ->
      selectedTab
        ?: when {
          // Style wins when both flags are true.
          styleTabSelected -> AppIconPickerViewModel.Tab.STYLE
          shapeTabSelected -> AppIconPickerViewModel.Tab.SHAPE
          else -> null
        }
    }
