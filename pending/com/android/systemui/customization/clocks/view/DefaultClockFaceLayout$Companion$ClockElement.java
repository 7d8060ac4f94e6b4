/*
 * Base for movable lockscreen clock elements that lets the clock make Compose redraw them. Each
 * element owns a snapshot-backed integer counter, and the invalidate function stored at
 * construction bumps it. A composition that called subscribeToInvalidations has read that counter,
 * so Compose schedules it to recompose after each bump. The source is always DYNAMIC.
 */
package com.android.systemui.customization.clocks.view;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import com.android.systemui.plugins.keyguard.ui.composable.elements.BaseLockscreenElement;
import com.android.systemui.plugins.keyguard.ui.composable.elements.MovableLockscreenElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DefaultClockFaceLayout$Companion$ClockElement implements MovableLockscreenElement {
    public static final int $stable = 0;
    private final BaseLockscreenElement.ElementSource source = BaseLockscreenElement.ElementSource.DYNAMIC;
    /**
     * Starts at 0. Only changes to it matter, not the number itself, and wrapping past
     * Int.MAX_VALUE to Int.MIN_VALUE would still count as a change.
     */
    private final MutableIntState invalidateCountDelegate = new ParcelableSnapshotMutableIntState(0);
    private final Function0 invalidate;

    public static Unit $r8$lambda$KasjDrHYjmz_U_6wgZM25RPFTcM(DefaultClockFaceLayout$Companion$ClockElement element) {
        return incrementInvalidateCount(element);
    }

    public DefaultClockFaceLayout$Companion$ClockElement() {
        // Selector 2 reaches the default branch, which calls incrementInvalidateCount on f$0. f$0
        // is set to this before the function is published through the field.
        DefaultClockFaceLayout$$ExternalSyntheticLambda2 lambda = new DefaultClockFaceLayout$$ExternalSyntheticLambda2((byte) 2);
        lambda.f$0 = this;
        invalidate = lambda;
    }

    @Override // com.android.systemui.plugins.keyguard.ui.composable.elements.BaseLockscreenElement
    public BaseLockscreenElement.ElementSource getSource() {
        return source;
    }

    private final int getInvalidateCount() {
        return this.invalidateCountDelegate.getIntValue();
    }

    private final void setInvalidateCount(int i) {
        this.invalidateCountDelegate.setIntValue(i);
    }

    private static Unit incrementInvalidateCount(DefaultClockFaceLayout$Companion$ClockElement element) {
        element.setInvalidateCount(element.getInvalidateCount() + 1);
        return Unit.INSTANCE;
    }

    public final Function0 getInvalidate() {
        return invalidate;
    }

    // Reading the count subscribes the caller to later invalidations.
    public final void subscribeToInvalidations() {
        int unused = getInvalidateCount();
    }
}
