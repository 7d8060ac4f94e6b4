/*
 * Names three horizontal positions, with getEntries returning one list built once from values() at
 * class initialization, in declaration order.
 */
package com.android.systemui.customization.clocks.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Horizontal axis alignment. */
public enum XAlignment {
    LEFT,
    RIGHT,
    CENTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
