package com.android.wallpaper.picker.customization.ui.viewmodel

/** What the views of the customization options are made from; the options read nothing yet. */
class CustomizationOptionsData
