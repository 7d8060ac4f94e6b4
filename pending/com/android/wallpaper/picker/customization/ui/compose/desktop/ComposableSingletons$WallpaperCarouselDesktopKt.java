/*
 * Holds one shared composable lambda that wraps the progress dialog body, built once at class load
 * and shared by every reader of the field.
 */
package com.android.wallpaper.picker.customization.ui.compose.desktop;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$WallpaperCarouselDesktopKt {
   /**
    * The key 1836598145 is the same one passed to traceEventStart in the lambda body.
    */
   public static final ComposableLambda lambda$1836598145 = ComposableLambdaKt.composableLambdaInstance(1836598145, false, new ComposableSingletons$WallpaperCarouselDesktopKt$$ExternalSyntheticLambda0());
}
