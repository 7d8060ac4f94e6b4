/*
 * Holds the integer resource id for the manage windows menu container.
 */
package com.android.wm.shell.shared;

public final class R$id {
    public static int manage_windows_menu_container = 2131296692;
}
