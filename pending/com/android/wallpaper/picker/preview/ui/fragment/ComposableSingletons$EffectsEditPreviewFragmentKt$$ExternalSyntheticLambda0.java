/*
 * Provides the function object behind a cached composable lambda: invoke receives the composer and
 * change flags, returns Unit, and puts no UI on screen.
 */
package com.android.wallpaper.picker.preview.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: EffectsEditPreviewFragment.kt */
public final class ComposableSingletons$EffectsEditPreviewFragmentKt$$ExternalSyntheticLambda0 implements Function2 {
    // Composable body with no content; it only emits trace events or skips its group.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = (Integer) changedObject;
        // The first argument is true unless the low two bits of changed equal 2; for example
        // changed=2 gives false, and with changed&1 also 0 the composer may skip.
        if (((Composer) composerObject).shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-114951782, changed, -1, "com.android.wallpaper.picker.preview.ui.fragment.ComposableSingletons$EffectsEditPreviewFragmentKt.lambda$-114951782.<anonymous> (EffectsEditPreviewFragment.kt:126)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            Composer composer = (Composer) composerObject;
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
