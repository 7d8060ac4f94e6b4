package com.android.systemui.customization.clocks.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

/** Horizontal axis alignment. */
public enum XAlignment {
    LEFT,
    RIGHT,
    CENTER;

    /**
     * Built once at class load; getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = new EnumEntriesList<>(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
