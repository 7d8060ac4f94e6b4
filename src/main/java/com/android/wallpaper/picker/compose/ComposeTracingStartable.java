/*
 * Holds the recomposition-cause tracing object that its factory assigns after construction.
 */
package com.android.wallpaper.picker.compose;

import com.android.compose.tracing.RecompositionCauseTracing;

public final class ComposeTracingStartable {

    public RecompositionCauseTracing recompositionCauseTracing;
}
