/*
 * Declares an empty package-private final class with no members.
 */
package com.android.settingslib.collapsingtoolbar;

final class CollapsingToolbarTitleFitter$CollapsedStep {
}
