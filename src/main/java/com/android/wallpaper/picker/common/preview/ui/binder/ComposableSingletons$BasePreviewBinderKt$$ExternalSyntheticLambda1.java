package com.android.wallpaper.picker.common.preview.ui.binder;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The edit tooltip's semantics: none, so a screen reader skips it. */
public final class ComposableSingletons$BasePreviewBinderKt$$ExternalSyntheticLambda1
        implements Function1<SemanticsPropertyReceiver, Unit> {
    @Override
    public Unit invoke(SemanticsPropertyReceiver receiver) {
        return Unit.INSTANCE;
    }
}
