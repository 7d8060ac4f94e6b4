/*
 * Holds the bottom sheet's two static composable lambdas: the drag handle (id 0) and the
 * theme-tinted close icon (id 3), each keyed by the value its branch also passes to tracing.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: PreviewBottomSheet.kt */
public abstract class ComposableSingletons$PreviewBottomSheetKt {
    public static final ComposableLambda _lambda$_54623326 = ComposableLambdaKt.composableLambdaInstance(-54623326, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 0));
    public static final ComposableLambda lambda$1854197924 = ComposableLambdaKt.composableLambdaInstance(1854197924, false, new ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0((byte) 3));
}
