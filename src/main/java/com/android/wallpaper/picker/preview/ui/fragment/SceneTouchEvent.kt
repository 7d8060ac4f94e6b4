package com.android.wallpaper.picker.preview.ui.fragment

import android.view.MotionEvent

/** A touch on a full preview, handed to the wallpaper it shows. */
data class SceneTouchEvent(val motionEvent: MotionEvent)
