package com.android.systemui.customization.clocks

/** Keeps the time that a clock face shows. */
interface TimeKeeper
