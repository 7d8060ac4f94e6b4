/*
 * Keeps one shared composable lambda, keyed -37638950 to match the trace event in its body, so the
 * dialog content is created once and reused.
 */
package com.android.wallpaper.picker.wallpapers.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$CategoryWallpapersFragmentKt
{
    public static final ComposableLambda _lambda$_37638950 = ComposableLambdaKt.composableLambdaInstance(-37638950, false, new ComposableSingletons$CategoryWallpapersFragmentKt$$ExternalSyntheticLambda0());
}
