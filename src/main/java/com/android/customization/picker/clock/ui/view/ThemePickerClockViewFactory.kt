package com.android.customization.picker.clock.ui.view

/** Makes the clock views that the picker's screen shows in its previews. */
interface ThemePickerClockViewFactory
