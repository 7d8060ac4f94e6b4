/*
 * Names four vertical positions; $ENTRIES is built once from values() at class initialization, and
 * getEntries returns that same list on each call.
 */
package com.android.systemui.customization.clocks.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Vertical axis alignment. */
public enum VerticalAlignment {
    TOP,
    BOTTOM,
    BASELINE,
    CENTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
