package com.android.wallpaper.module;

/** Tells the picker's screens whether they lay out in several panes; created once for the app. */
public final class LargeScreenMultiPanesChecker {}
