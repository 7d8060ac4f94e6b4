/*
 * Renders the desktop preview's edit tooltip as a Compose body that takes a composer and a
 * changed-flags integer. When the flags and the composer allow skipping, it jumps to the group
 * end. Otherwise it draws EditTooltip with the edit icon and the desktop tooltip string, with
 * semantics cleared and replaced by a remembered lambda. Trace events bracket the drawing while
 * tracing is on.
 */
package com.android.wallpaper.picker.common.preview.ui.binder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.android.wallpaper.picker.preview.ui.view.EditTooltipKt;
import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$BasePreviewBinderKt$$ExternalSyntheticLambda0
        implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) changed).intValue();
        // When the low two bits equal 2, as in 2 or 6, a skipping composer skips. Other values,
        // such as 0 or 1, always redraw.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1282338097,
                        intValue,
                        -1,
                        "com.android.wallpaper.picker.common.preview.ui.binder."
                                + "ComposableSingletons$BasePreviewBinderKt.lambda$-1282338097."
                                + "<anonymous> (BasePreviewBinder.kt:258)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Object next = composer2.rememberedValue();
            // The semantics lambda is created only when the remembered slot is empty, on first
            // composition, and the stored instance is reused after that.
            if (next == Composer.Companion.getEmpty()) {
                next = new ComposableSingletons$BasePreviewBinderKt$$ExternalSyntheticLambda1();
                composer2.updateRememberedValue(next);
            }
            EditTooltipKt.EditTooltip(
                    R.drawable.ic_edit,
                    R.string.desktop_preview_tooltip,
                    SemanticsModifierKt.clearAndSetSemantics(companion,
                            (Function1) next), composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
