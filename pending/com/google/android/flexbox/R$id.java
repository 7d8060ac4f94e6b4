/*
 * Publishes fifteen integer identifiers as public static fields, one per flex layout keyword name,
 * so other code can refer to each value by name instead of by its raw number.
 */
package com.google.android.flexbox;

public final class R$id {
    /**
     * None of these fields is final, so any of them can be reassigned at run time, and readers
     * always see the current value.
     */
    public static int auto = 2131296386;
    public static int baseline = 2131296401;
    public static int center = 2131296436;
    public static int column = 2131296480;
    public static int column_reverse = 2131296481;
    public static int flex_end = 2131296583;
    public static int flex_start = 2131296584;
    public static int nowrap = 2131296781;
    public static int row = 2131296881;
    public static int row_reverse = 2131296883;
    public static int space_around = 2131296950;
    public static int space_between = 2131296951;
    public static int stretch = 2131296978;
    public static int wrap = 2131297116;
    public static int wrap_reverse = 2131297119;
}
