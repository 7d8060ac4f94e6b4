/*
 * Holds the single ComposableLambda for the edit scene, keyed 1367743609 and backed by branch 0 of
 * the shared Function3, which shows the apply label.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$LockscreenEditSceneKt {
    public static final ComposableLambda lambda$1367743609 = ComposableLambdaKt.composableLambdaInstance(1367743609, false, new ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0((byte) 0));
}
