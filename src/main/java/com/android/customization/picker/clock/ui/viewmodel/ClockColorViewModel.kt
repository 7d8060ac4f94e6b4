package com.android.customization.picker.clock.ui.viewmodel

/** A clock color on offer and the tone range its slider spans, from 0 to 100. */
class ClockColorViewModel {
    lateinit var colorId: String
    var colorName: String? = null
    var color = 0
    var colorToneMin = 0
    var colorToneMax = 100
}
