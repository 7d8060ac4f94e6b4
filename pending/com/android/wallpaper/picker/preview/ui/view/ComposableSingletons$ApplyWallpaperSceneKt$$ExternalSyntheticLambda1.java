/*
 * Supplies the bodies of seven small Compose label lambdas, each taking a row scope, a Composer
 * and a changed bitmask, and each drawing one string resource with Material3 Text. One class
 * covers all seven: the byte given to the constructor picks the switch branch. The holder classes
 * for the apply, desktop and small preview scenes each wrap an instance under a key equal to the
 * trace key in its branch. The row scope argument is never read.
 */
package com.android.wallpaper.picker.preview.ui.view;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds no state beyond the branch id, so one instance per id can sit in a static field and be
 * reused by every composition.
 */
public final class ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1 implements Function3 {
    /**
     * Set once at construction; ids 0 to 5 have their own case, and 6 or any other value runs the
     * default case.
     */
    public final byte $r8$classId;

    public ComposableSingletons$ApplyWallpaperSceneKt$$ExternalSyntheticLambda1(byte id) {
        this.$r8$classId = id;
    }

    // Row-scoped button labels; the id selects which composable body runs.
    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        // Each branch repeats the same skip, trace and draw sequence and differs only in its trace
        // key, its string resource and, for id 5, the flags given to stringResource.
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Masking changed with 17 keeps bits 0 and 4, and only the result 16 reports that
                // nothing changed. For changed = 16 the first argument is false and the composer
                // may skip. For changed = 17 the result is 17, not 16, so the body runs. changed &
                // 1 passes bit 0 on as the flags.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Start and end calls are guarded by the same check, so an end is never issued
                    // without a start; the key -1666172244 equals the key of the field that wraps
                    // id 0.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1666172244, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$ApplyWallpaperSceneKt.lambda$-1666172244.<anonymous> (ApplyWallpaperScene.kt:404)");
                    }
                    // The final 262142 has bits 1 through 17 set and bit 0 clear, so Text uses the
                    // supplied string and applies its own defaults to every later parameter.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, the composer keeps the output this group produced last time
                    // instead of drawing the label again.
                    composer.skipToGroupEnd();
                }
                // Both the run path and the skip path end here, so every call returns Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(531761365, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$ApplyWallpaperSceneKt.lambda$531761365.<anonymous> (ApplyWallpaperScene.kt:418)");
                    }
                    // Ids 1 and 2 both show the app's apply label but carry different keys, so
                    // each use site keeps its own composition group.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.apply_btn, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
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
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(493787441, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$ApplyWallpaperSceneKt.lambda$493787441.<anonymous> (ApplyWallpaperScene.kt:439)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.apply_btn, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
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
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1860490534, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$ApplyWallpaperSceneKt.lambda$-1860490534.<anonymous> (ApplyWallpaperScene.kt:449)");
                    }
                    // Id 3 repeats id 0's cancel label under a separate key.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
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
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This key belongs to the desktop preview scene, whose holder is the only
                        // one that creates id 4.
                        ComposerKt.traceEventStart(1441447372, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$DesktopPreviewSceneKt.lambda$1441447372.<anonymous> (DesktopPreviewScene.kt:129)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.apply_btn, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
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
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(974437133, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$SmallWallpaperPreviewSceneKt.lambda$974437133.<anonymous> (SmallWallpaperPreviewScene.kt:415)");
                    }
                    // Unlike the other branches, this one reads the platform's
                    // android.R.string.cancel rather than an app string, and it passes 6 instead
                    // of 0 as stringResource's changed flags.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(android.R.string.cancel, composer, 6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached by id 6, which the small preview scene holder creates, and by any id outside
            // 0 to 5.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-917307459, changed, -1, "com.android.wallpaper.picker.preview.ui.view.ComposableSingletons$SmallWallpaperPreviewSceneKt.lambda$-917307459.<anonymous> (SmallWallpaperPreviewScene.kt:509)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.next_page_content_description, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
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
