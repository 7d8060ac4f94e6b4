package com.android.customization.picker.icon.ui.util

/** Binds the views of the app icon styles that the app icons sheet offers. */
interface IconStyleViewUtil
