package com.android.wallpaper.picker.clock.ui.view

/** Makes the clock views of the picker's previews; one per activity. */
class GoogleClockViewFactory
