/*
 * Holds three ComposableLambda singletons, each created once when the class loads and keyed by the
 * number its body also uses for tracing. Two reuse the shared Function3 with ids 1 and 2, and the
 * third wraps the back-icon Function2.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$LockscreenDiscoveryScreenKt {
    public static final ComposableLambda _lambda$_2104520843 = ComposableLambdaKt.composableLambdaInstance(-2104520843, false, new ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0((byte) 1));
    public static final ComposableLambda _lambda$_14461293 = ComposableLambdaKt.composableLambdaInstance(-14461293, false, new ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0((byte) 2));
    public static final ComposableLambda _lambda$_1732117034 = ComposableLambdaKt.composableLambdaInstance(-1732117034, false, new ComposableSingletons$LockscreenDiscoveryScreenKt$$ExternalSyntheticLambda0());
}
