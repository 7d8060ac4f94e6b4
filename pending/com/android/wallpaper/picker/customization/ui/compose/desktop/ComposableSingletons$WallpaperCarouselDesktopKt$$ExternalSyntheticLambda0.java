/*
 * Supplies the body of a composable lambda that shows the apply-wallpaper progress dialog, taking
 * the Composer and change bits that Compose passes in. It either runs the dialog call between
 * optional trace markers or skips the whole group, and returns Unit in both cases.
 */
package com.android.wallpaper.picker.customization.ui.compose.desktop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.android.wallpaper.picker.preview.ui.view.ApplyWallpaperProgressDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$WallpaperCarouselDesktopKt$$ExternalSyntheticLambda0 implements Function2 {
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When the low two bits of changed equal 2 (for example changed = 2), the first argument is
      // false and the composer may skip; changed = 0 or 1 makes it true, so the dialog is emitted.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1836598145, changed, -1, "com.android.wallpaper.picker.customization.ui.compose.desktop.ComposableSingletons$WallpaperCarouselDesktopKt.lambda$1836598145.<anonymous> (WallpaperCarouselDesktop.kt:127)");
         }

         ApplyWallpaperProgressDialogKt.ApplyWallpaperProgressDialog(composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the previously composed dialog in place without calling it again.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
