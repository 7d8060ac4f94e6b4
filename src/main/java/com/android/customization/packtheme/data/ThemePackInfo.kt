/*
 * Immutable text description of one theme pack; every field has a default, so ThemePackInfo()
 * needs no arguments.
 */
package com.android.customization.packtheme.data

data class ThemePackInfo(
    val themeId: String = "",
    val title: String = "",
    val description: String = "",
    val thumbnailUri: String = "",
    val contentDescription: String = "",
    val launchingNavigationId: String = ""
)
