/*
 * Holds the apply scene's shared composable lambdas as static fields, created once when the class
 * loads. Each one wraps a branch of one of the two dispatcher classes through
 * composableLambdaInstance, with tracking off and a key equal to that branch's trace key.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: ApplyWallpaperScene.kt */
public abstract class ComposableSingletons$ApplyWallpaperSceneKt {
    /**
     * Id 1 of the bottom sheet class draws ApplyWallpaperProgressDialog; the four fields after it
     * give the cancel and apply labels.
     */
    public static final ComposableLambda lambda$2108666744 = ComposableLambdaKt.composableLambdaInstance(2108666744, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 1));
    public static final ComposableLambda _lambda$_1666172244 = ComposableLambdaKt.composableLambdaInstance(-1666172244, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 0));
    public static final ComposableLambda lambda$531761365 = ComposableLambdaKt.composableLambdaInstance(531761365, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 1));
    public static final ComposableLambda lambda$493787441 = ComposableLambdaKt.composableLambdaInstance(493787441, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 2));
    public static final ComposableLambda _lambda$_1860490534 = ComposableLambdaKt.composableLambdaInstance(-1860490534, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 3));
}
