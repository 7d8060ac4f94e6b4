/*
 * Holds one static composable lambda for the desktop preview scene: id 4 of the row-scoped label
 * class, which draws the apply label under key 1441447372.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: DesktopPreviewScene.kt */
public abstract class ComposableSingletons$DesktopPreviewSceneKt {
    public static final ComposableLambda lambda$1441447372 = ComposableLambdaKt.composableLambdaInstance(1441447372, false, new ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1((byte) 4));
}
