/*
 * Immutable pack-theme state of display flags, launch target strings and two ThemePackInfo values;
 * every field has a default, so callers name only what differs.
 */
package com.android.customization.packtheme.data

data class PackThemeData(
    val showPackThemeBanner: Boolean = false,
    val showPackThemeChipButton: Boolean = false,
    val isEnabled: Boolean = false,
    val launchingDetailActivityClass: String = "",
    val launchingPackageName: String = "",
    val suggestedChipThemePackInfo: ThemePackInfo = ThemePackInfo(),
    val currentThemePackInfo: ThemePackInfo = ThemePackInfo()
)
