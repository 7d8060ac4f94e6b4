package com.android.wallpaper.picker.customization.ui.viewmodel

/** The picker's colours, which its binders apply to the views they bind; one per activity. */
class ColorUpdateViewModel
