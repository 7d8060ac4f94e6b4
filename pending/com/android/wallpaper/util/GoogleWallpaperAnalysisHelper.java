/*
 * Holds the app context and the preset-clocks state, kept as a mutable flow plus a read-only view
 * of it.
 */
package com.android.wallpaper.util;

import android.content.Context;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class GoogleWallpaperAnalysisHelper {
    public Context appContext;
    public StateFlowImpl _presetClocksFlow;
    public ReadonlyStateFlow presetClocksFlow;
}
