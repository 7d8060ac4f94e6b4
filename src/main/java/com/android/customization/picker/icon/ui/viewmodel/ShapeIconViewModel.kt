package com.android.customization.picker.icon.ui.viewmodel

/** An icon shape option's preview: the SVG path data of the shape. */
data class ShapeIconViewModel(val key: String, val path: String)
