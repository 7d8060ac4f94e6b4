package com.android.wallpaper.picker.lockscreen.ui.fragment

/**
 * Returns the given flag unchanged; used as a suspending predicate on boolean values.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("lockscreenFlagPassThrough")
suspend inline fun lockscreenFlagPassThrough(flag: Boolean): Boolean = flag
