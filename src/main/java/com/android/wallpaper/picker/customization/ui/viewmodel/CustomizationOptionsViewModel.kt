package com.android.wallpaper.picker.customization.ui.viewmodel

/** The state of the picker's customization options screen, which its binders read. */
interface CustomizationOptionsViewModel
