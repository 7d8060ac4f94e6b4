/*
 * Holds the small preview scene's five static composable lambdas, drawn from both dispatcher
 * classes: the platform cancel label (row-scoped id 5), the two delete texts (bottom sheet ids 4
 * and 5), the progress dialog (id 6) and the next page text (row-scoped id 6). Each key matches
 * the trace key of the branch it wraps. Because the lambdas live in static fields, the same lambda
 * object is kept across recompositions.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: SmallWallpaperPreviewScene.kt */
public abstract class ComposableSingletons$SmallWallpaperPreviewSceneKt {
    public static final ComposableLambda lambda$974437133 = ComposableLambdaKt.composableLambdaInstance(974437133, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 5));
    public static final ComposableLambda _lambda$_533100229 = ComposableLambdaKt.composableLambdaInstance(-533100229, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 4));
    public static final ComposableLambda lambda$716556634 = ComposableLambdaKt.composableLambdaInstance(716556634, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 5));
    public static final ComposableLambda lambda$1948233314 = ComposableLambdaKt.composableLambdaInstance(1948233314, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 6));
    public static final ComposableLambda _lambda$_917307459 = ComposableLambdaKt.composableLambdaInstance(-917307459, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 6));
}
