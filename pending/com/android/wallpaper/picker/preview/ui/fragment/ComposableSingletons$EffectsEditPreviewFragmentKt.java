/*
 * Holds one shared ComposableLambda, built once when the class loads around the empty body, and
 * keyed with the same integer that body passes to traceEventStart.
 */
package com.android.wallpaper.picker.preview.ui.fragment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: EffectsEditPreviewFragment.kt */
public abstract class ComposableSingletons$EffectsEditPreviewFragmentKt {

    public static final ComposableLambda _lambda$_114951782 = ComposableLambdaKt.composableLambdaInstance(-114951782, false, new ComposableSingletons$EffectsEditPreviewFragmentKt$$ExternalSyntheticLambda0());
}
