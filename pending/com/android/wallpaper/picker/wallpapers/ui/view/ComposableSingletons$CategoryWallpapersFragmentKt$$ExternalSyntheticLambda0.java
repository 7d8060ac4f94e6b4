/*
 * Renders the apply-wallpaper progress dialog as a composable lambda body. It is called with the
 * current Composer and a packed int of change flags, and either draws the dialog between optional
 * trace markers or skips its group.
 */
package com.android.wallpaper.picker.wallpapers.ui.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.android.wallpaper.picker.preview.ui.view.ApplyWallpaperProgressDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$CategoryWallpapersFragmentKt$$ExternalSyntheticLambda0 implements Function2
{
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer composer = (Composer)p0;
        final int intValue = (Integer)p1;
        // Runs unless the low two bits equal 2: flags 2 skips, while 0, 1 or 3 run. Bit 0 goes
        // along as the second argument.
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-37638950, intValue, -1, "com.android.wallpaper.picker.wallpapers.ui.view.ComposableSingletons$CategoryWallpapersFragmentKt.lambda$-37638950.<anonymous> (CategoryWallpapersFragment.kt:171)");
            }
            ApplyWallpaperProgressDialogKt.ApplyWallpaperProgressDialog(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
