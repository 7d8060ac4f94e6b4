/*
 * Holds one static composable lambda for the full preview scene: id 2 of the bottom sheet class, a
 * 24 dp check icon with its content description, under key -1061040467.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: FullWallpaperPreviewScene.kt */
public abstract class ComposableSingletons$FullWallpaperPreviewSceneKt {
    public static final ComposableLambda _lambda$_1061040467 = ComposableLambdaKt.composableLambdaInstance(-1061040467, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 2));
}
