/*
 * Holds two ComposableLambda singletons for the gallery scene. Key 159565138 uses branch 3 of the
 * shared Function3 (edit icon and label), and key -1324900677 uses id 4, which falls through to
 * the add-icon "Create" branch.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$LockscreenGallerySceneKt {
    public static final ComposableLambda lambda$159565138 = ComposableLambdaKt.composableLambdaInstance(159565138, false, new ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0((byte) 3));
    public static final ComposableLambda _lambda$_1324900677 = ComposableLambdaKt.composableLambdaInstance(-1324900677, false, new ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0((byte) 4));
}
