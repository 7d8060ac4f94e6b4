/*
 * Supplies seven scope-free Compose bodies that take only a Composer and a changed bitmask: a
 * bottom sheet drag handle, the apply progress dialog twice, a check icon, a theme-tinted close
 * icon and two delete texts. The byte given to the constructor picks the branch. The holder
 * classes for the bottom sheet, apply, full preview and small preview scenes each wrap ids with
 * keys that match the trace keys in those branches. Every branch follows the same skip, trace and
 * draw pattern and returns Unit.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state beyond the branch id, so one instance per id can be stored in a static field and
 * shared across compositions.
 */
public final class ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * Ids 0 to 5 have their own branch; 6 or any other value runs the default case.
     */
    public final byte $r8$classId;

    public ComposableSingletons$PreviewBottomSheetKt$$ExternalSyntheticLambda0(byte id) {
        this.$r8$classId = id;
    }

    // The id selects which composable body runs.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // With no scope parameter the mask is 3, keeping bits 0 and 1. For changed = 2 the
                // result is 2, which lets the composer skip when it is able to. Values 0 or 3 give
                // results other than 2 and make the body run. Bit 0 is forwarded as the flags.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-54623326, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$PreviewBottomSheetKt.lambda$-54623326.<anonymous> (PreviewBottomSheet.kt:98)");
                    }
                    // The defaults mask 31 sets bits 0 to 4, so DragHandle applies its own
                    // defaults to all five leading parameters.
                    BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the group's previous output, so the drag handle is not drawn
                    // again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2108666744, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$ApplyWallpaperSceneKt.lambda$2108666744.<anonymous> (ApplyWallpaperScene.kt:342)");
                    }
                    // Same call as the default branch; ids 1 and 6 stay separate so the apply
                    // scene and the small preview scene each wrap their own keyed instance.
                    ApplyWallpaperProgressDialogKt.ApplyWallpaperProgressDialog(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1061040467, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$FullWallpaperPreviewSceneKt.lambda$-1061040467.<anonymous> (FullWallpaperPreviewScene.kt:273)");
                    }
                    // The size modifier fixes the icon at 24 dp square.
                    Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24.0f));
                    // Mask 8 sets only bit 3, so the tint falls back to Icon's default while the
                    // vector, the description and the modifier are used as given.
                    IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(composer, R.drawable.ic_check_wallpaper), StringResources_androidKt.stringResource(R.string.full_preview_check_button_description, composer, 0), modifier, 0L, composer, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1854197924, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$PreviewBottomSheetKt.lambda$1854197924.<anonymous> (PreviewBottomSheet.kt:147)");
                    }
                    // Loads the close vector first, then reads the theme colour, and only then
                    // draws.
                    ImageVector closeIcon = VectorResources_androidKt.vectorResource(composer, R.drawable.ic_close_24dp);
                    // A second trace pair nests inside the branch's outer pair around the theme
                    // read, so two ends follow before the branch finishes.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:130)");
                    }
                    // Consuming the theme composition local records a read, so this body runs
                    // again when the theme's values change.
                    ColorScheme colorScheme = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // With a null content description the close icon carries no accessibility
                    // label. Mask 4 sets bit 2, so only the modifier takes its default, and the
                    // tint comes from the theme's onSurfaceVariant.
                    IconKt.Icon_ww6aTOc(closeIcon, null, null, colorScheme.onSurfaceVariant, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-533100229, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$SmallWallpaperPreviewSceneKt.lambda$-533100229.<anonymous> (SmallWallpaperPreviewScene.kt:385)");
                    }
                    // Ids 4 and 5 give the small preview scene two texts, the delete live
                    // wallpaper string and the delete confirmation string, through the same
                    // all-default Text call.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_live_wallpaper, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(716556634, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$SmallWallpaperPreviewSceneKt.lambda$716556634.<anonymous> (SmallWallpaperPreviewScene.kt:386)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.delete_wallpaper_confirmation, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Id 6 lands here and draws the same progress dialog as id 1.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1948233314, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$SmallWallpaperPreviewSceneKt.lambda$1948233314.<anonymous> (SmallWallpaperPreviewScene.kt:423)");
                    }
                    ApplyWallpaperProgressDialogKt.ApplyWallpaperProgressDialog(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
