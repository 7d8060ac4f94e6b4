/*
 * Declares an empty package-private interface with no methods at all.
 */
package com.android.settingslib.collapsingtoolbar;

interface CollapsingToolbarTitleFitter$FitChecker {
}
