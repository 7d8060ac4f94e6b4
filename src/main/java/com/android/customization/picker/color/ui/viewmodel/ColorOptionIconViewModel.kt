package com.android.customization.picker.color.ui.viewmodel

/** The four colours a colour option shows, in the light theme and in the dark theme. */
data class ColorOptionIconViewModel(
    val lightThemeColor0: Int,
    val lightThemeColor1: Int,
    val lightThemeColor2: Int,
    val lightThemeColor3: Int,
    val darkThemeColor0: Int,
    val darkThemeColor1: Int,
    val darkThemeColor2: Int,
    val darkThemeColor3: Int,
)
