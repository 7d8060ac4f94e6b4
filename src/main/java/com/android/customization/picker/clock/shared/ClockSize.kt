package com.android.customization.picker.clock.shared

enum class ClockSize {
    DYNAMIC,
    SMALL,
}
