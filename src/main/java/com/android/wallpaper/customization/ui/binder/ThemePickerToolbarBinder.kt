package com.android.wallpaper.customization.ui.binder

import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.customization.ui.binder.DefaultToolbarBinder
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder

/** Binds the theme picker's toolbar, on top of the wallpaper picker's one. */
class ThemePickerToolbarBinder(
    val defaultToolbarBinder: DefaultToolbarBinder,
    val baseFlags: Flags,
) : ToolbarBinder by defaultToolbarBinder
