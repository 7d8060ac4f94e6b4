package com.android.wallpaper.picker.clock.ui.view

import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory

/** Makes the clock views of the picker's previews; one per activity. */
class GoogleClockViewFactory : ThemePickerClockViewFactory
